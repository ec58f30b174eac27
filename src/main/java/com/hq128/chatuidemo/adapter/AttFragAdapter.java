/*
 * Declares an empty class with no fields or methods.
 */
package com.hq128.chatuidemo.adapter;

public class AttFragAdapter {
}
