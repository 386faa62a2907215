/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenledor;

public class DataBindingTriggerClass {
}
