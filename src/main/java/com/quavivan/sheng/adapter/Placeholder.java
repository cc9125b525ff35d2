/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quavivan.sheng.adapter;

class Placeholder {
}
