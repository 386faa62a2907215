/*
 * Declares an empty class with no fields or methods.
 */
package com.net.wasync.actions;

public class ActionMessageFactory {
}
