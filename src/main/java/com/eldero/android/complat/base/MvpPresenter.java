/*
 * Adds nothing to BasePresenter; it is the same presenter under another name.
 */
package com.eldero.android.complat.base;

public class MvpPresenter<V, E> extends BasePresenter<V, E> {
}
