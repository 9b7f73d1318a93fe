package app.mvp

/**
 * Marker for the views that a BasePresenter drives.
 */
interface BaseView
