/*
 * Extends the user-edit view with a getter for the photo's file path.
 */
package com.brisavel.edu.app.my.view;

public interface IEditPhotoView extends IEditUserView {
    String getPhotoPath();
}
