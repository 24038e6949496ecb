/*
 * Wraps one activity's support FragmentManager to swap, stack and pop fragments inside the
 * childFragmentContainer view. replace swaps out the current fragment without a back-stack entry.
 * add puts a fragment on top and records it on the back stack under a tag, which the pop methods
 * then unwind.
 */
package com.brisavel.edu.app.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brisavel.edu.app.R;

public class FrgManager {

    private FragmentActivity mContext;
    /**
     * Taken once in the constructor; replace fetches the same manager again.
     */
    FragmentManager fm;

    public FrgManager(FragmentActivity mContext) {
        this.mContext = mContext;
        fm = mContext.getSupportFragmentManager();
    }

    /**
     * 加载指定tab的fragment，替换子容器中当前的fragment
     *
     * @param to 被替换进来的子Fragment
     */
    public void replace(Fragment to, int i) {
        /**
         * 获取FragmentManager
         */
        FragmentManager frgManager = mContext.getSupportFragmentManager();
        /**
          * 再通过它得到一个FragmentTransaction（它是具体事务操作的类）
          */
        FragmentTransaction transaction = frgManager.beginTransaction();
        /**
         * R.id.childFragmentContainer是子Fragment呈现的容器
         * "tab_select"标记 用于每个tab调用replace时，打上标记
         */
        transaction.replace(R.id.childFragmentContainer, to, "tab_select");
        /**
         * 最后提交事务
         */
        transaction.commit();
    }

    public void add(Fragment to, String tag) {
        //添加到管理器,
        FragmentTransaction transaction = fm.beginTransaction();
        // The earlier fragment stays in the container beneath the new one, and popping this entry
        // removes the added fragment again.
        transaction.add(R.id.childFragmentContainer, to);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    //退栈
    public void pop(String s, int n) {
        // Pops synchronously. With a null name, flag 0 removes the top entry and
        // POP_BACK_STACK_INCLUSIVE clears the whole stack. With a tag, flag 0 stops just above
        // that entry and the inclusive flag removes it too.
        fm.popBackStackImmediate(s, n);
    }

    //退栈所有
    public void popAllFrg() {
        pop(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    //退栈顶
    public void popTopFrg() {
        pop(null, 0);
    }

    //退栈不包括自身
    public void popFrgExcludeSelf(String s) {
        pop(s, 0);
    }

    //退栈包括自身
    public void popFrgIncludeSelf(String s) {
        pop(s, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public FragmentManager getFManager() {
        return fm;
    }


    //自定义点击事件监听
    public interface OnItemViewClickedListener {
        void onClicked(View view);
    }

}
