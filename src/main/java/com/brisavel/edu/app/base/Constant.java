/*
 * Declares an empty interface with no constants or methods.
 */
package com.brisavel.edu.app.base;

public interface Constant {
}
