package com.brisavel.edu.app.fragment;

import com.brisavel.edu.app.my.fragment.CePingFragment;

/**
 * 底部Tab「测评」：艺术素质测评入口（音准/节奏/综合测评，喜好与排名），即CePingFragment的页面
 */
public class YSCePingFragment extends CePingFragment {
}
