package com.brisavel.edu.app.event;

import com.lib.utils.event.BaseEvent;

/**
 * 编辑用户
 */
public class EditUserEvent extends BaseEvent {

}
