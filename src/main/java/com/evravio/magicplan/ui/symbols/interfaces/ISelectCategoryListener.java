/*
 * Callback for a category choice; the category id may be null.
 */
package com.evravio.magicplan.ui.symbols.interfaces;

import androidx.annotation.Nullable;

public interface ISelectCategoryListener {
  void onCategorySelected(@Nullable String categoryId);
}
