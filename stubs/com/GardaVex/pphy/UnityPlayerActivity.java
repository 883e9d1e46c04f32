// Stand-in for the player activity that Unity's Android export generates; the engine is not here.
package com.GardaVex.pphy;

import android.app.Activity;

/**
 * Empty here, while Unity's generated activity creates and hosts the game's player view.
 */
public class UnityPlayerActivity extends Activity {
}
