/*
 * Stand-in for the Android support library's DefaultItemAnimator (recyclerview-v7), written from the
 * app's callers: the stand-in RecyclerView changes its items at once, so there is nothing to animate.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
