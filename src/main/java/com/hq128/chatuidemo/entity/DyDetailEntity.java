/*
 * Declares an empty class with no fields, constructors or methods beyond the defaults, so
 * instances carry no data.
 */
package com.hq128.chatuidemo.entity;

public class DyDetailEntity {
}
