/*
 * An Activity subclass with no members, so it keeps every default Activity behaviour.
 */
package com.czt.mp3recorder;

import android.app.Activity;

public class MainActivity extends Activity {


}
