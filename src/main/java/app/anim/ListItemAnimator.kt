/*
 * Default item animation with a 300 ms add duration and change animations turned off, set once at
 * construction.
 */
package app.anim

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The home list's item animator: added cards fade in, and a changed row is rebound in place
 * instead of cross-fading, so a refreshed block does not flash.
 */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        addDuration = 300L
        supportsChangeAnimations = false
    }
}
