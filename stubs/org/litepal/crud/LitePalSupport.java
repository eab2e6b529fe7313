/*
 * Stand-in for LitePal's LitePalSupport (not served here). DataModel and YouxiModel extend it;
 * nothing in the app saves or queries them, so it holds nothing.
 */
package org.litepal.crud;

public class LitePalSupport {
}
