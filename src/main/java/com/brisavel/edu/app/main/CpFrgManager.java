/*
 * Wraps the activity's support fragment manager to put fragments into R.id.childFragmentContainer
 * and pop them from the back stack. add places a fragment on top and records it on the back stack
 * under a name. The pop methods undo those entries by name, either keeping or removing the named
 * entry.
 */
package com.brisavel.edu.app.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brisavel.edu.app.R;

public class CpFrgManager {

    private FragmentActivity mContext;
    /**
     * Fetched once in the constructor and used by add, pop and getFManager.
     */
    FragmentManager fm ;

    public CpFrgManager(FragmentActivity context) {
        this.mContext = context;
        fm = mContext.getSupportFragmentManager();
    }

    /**
     * 替换fragment
     * @param fragment
     * @param location
     */
    public void replace(Fragment fragment, int location) {
        FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.childFragmentContainer, fragment, "tab_select");
        // commitAllowingStateLoss lets the replacement go through even after the activity has
        // saved its state, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void add(Fragment fragment,String name){
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.childFragmentContainer,fragment);
        //将fragment加入Activity回退栈
        transaction.addToBackStack(name);
        transaction.commit();
    }

    /**
     * 立即弹出fragment返回栈中的fragment
     * @param name
     * @param idFlag
     */
    public void pop(String name,int idFlag){
        // Runs synchronously. With a null name and flag 0 it pops only the top entry, and with
        // null and POP_BACK_STACK_INCLUSIVE it pops every entry. With a name, it pops down to that
        // entry and also removes the entry itself only when the inclusive flag is set.
        fm.popBackStackImmediate(name,idFlag);
    }

    public void popAllFrg(){
        pop(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    public void popTopFrg(){
        pop(null,0);
    }
    public void popFrgExcludeSelf(String name){
        pop(name,0);
    }
    public void popFrgIncludeSelf(String name){
        pop(name,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public FragmentManager getFManager(){
        return fm;
    }


    public interface OnItemViewClickedListener {
        void onClicked(View view);
    }
}
