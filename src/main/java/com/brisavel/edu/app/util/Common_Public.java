/*
 * Declares a public class with no fields or methods.
 */
package com.brisavel.edu.app.util;

public class Common_Public {
}
