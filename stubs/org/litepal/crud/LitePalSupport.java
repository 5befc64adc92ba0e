/*
 * Stand-in for LitePal's model base (org.litepal.crud.LitePalSupport, not served here): an empty
 * base class; the app calls none of its members.
 */
package org.litepal.crud;

public class LitePalSupport {
}
