/*
 * Game entry activity. All of its behaviour comes from sgcard.
 */
package com.welbezo.ljlw.dl;

import com.welbezo.game.sgcard;

public class MainActivity extends sgcard {

}
