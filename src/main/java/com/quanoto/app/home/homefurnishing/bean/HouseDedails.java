/*
 * Declares a type with no fields or methods.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class HouseDedails {
}
