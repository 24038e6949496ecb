/*
 * Maps each event type to the fragment class and handler name that receives it; both use
 * onEventReceived.
 */
package com.brisavel.edu.app.event;

import com.brisavel.edu.app.faverate.FaverateFragment;
import com.brisavel.edu.app.my.fragment.WoDeFragment;
import com.lib.utils.event.BaseEventBuilder;

public class EventBuilder extends BaseEventBuilder {
	@Override
	public void registEvents() {
		create(EditUserEvent.class, WoDeFragment.class, "onEventReceived");
		create(FaverateEvent.class, FaverateFragment.class, "onEventReceived");
	}
}
