package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's UnityPlayerActivity, the game's own activity: the host program is not part
 * of this library. It is the activity the library's notifications open and the example starts.
 */
public class UnityPlayerActivity extends Activity {
}
