/*
 * FileProvider subclass that adds no behaviour of its own.
 */
package com.brisavel.edu.app.providers;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
