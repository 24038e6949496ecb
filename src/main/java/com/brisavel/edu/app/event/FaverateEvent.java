package com.brisavel.edu.app.event;

import com.lib.utils.event.BaseEvent;

/**
 * 喜好设置已修改
 */
public class FaverateEvent extends BaseEvent {

}
