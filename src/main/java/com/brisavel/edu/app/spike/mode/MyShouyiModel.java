package com.brisavel.edu.app.spike.mode;

/**
 * 我的收益：可提现余额及收益/提现记录
 */
public class MyShouyiModel extends ProcessModel {
}
