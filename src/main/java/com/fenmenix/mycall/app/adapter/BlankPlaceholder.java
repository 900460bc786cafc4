/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.fenmenix.mycall.app.adapter;

class BlankPlaceholder {
}
