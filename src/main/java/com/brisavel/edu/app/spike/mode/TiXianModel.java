package com.brisavel.edu.app.spike.mode;

/**
 * 提现页数据：可提现余额
 */
public class TiXianModel extends ProcessModel {
}
