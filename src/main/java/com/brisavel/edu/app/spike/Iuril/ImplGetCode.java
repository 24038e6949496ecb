/*
 * Empty class that declares no fields, no constructors beyond the default, and no methods.
 */
package com.brisavel.edu.app.spike.Iuril;

public class ImplGetCode {
}
