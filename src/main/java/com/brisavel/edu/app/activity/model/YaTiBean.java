/*
 * Empty model class with no fields or methods.
 */
package com.brisavel.edu.app.activity.model;

public class YaTiBean {
}
