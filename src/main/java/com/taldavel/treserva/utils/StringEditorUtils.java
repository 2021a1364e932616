package com.taldavel.treserva.utils;

/**
 * Common string tranformations used in the application
 */
@SuppressWarnings("All")
public class StringEditorUtils {
  /**
   * Add space after comma (,) to the given expression
   */
  public static final String addSpaceAfterComma(String expression) {
    // Every comma gets a space, even one already followed by a space: "a, b" becomes "a,  b". A
    // null expression throws.
    return expression.replaceAll(",", ", ");
  }
}
