/*
 * Declares the one call that presenters share: cancelling requests by tag.
 */
package com.brisavel.edu.app.base;

public interface IPresenter {
    void cancelAllRequest(String... tags);
}
