// Stand-in for the Cocos2d-x game activity: the engine and the game are not part of this project.
package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Empty body: unlike the Cocos2d-x game activity, it starts no engine.
 */
public class AppActivity extends Activity {
}
