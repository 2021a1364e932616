// Stand-in for the unserved SwipeMenuListView library (com.baoyz.swipemenulistview), written from the app's calls.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of one list row with its items. Called once for every row view the list creates.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
