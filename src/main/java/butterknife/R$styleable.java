/*
 * Groups integer attribute identifiers into named static arrays that other code reads by field;
 * nothing here computes or changes them after class initialization.
 */
package butterknife;

public final class R$styleable {
  public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 2130837543 };
  public static final int[] FontFamily = new int[] { 2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626 };
  public static final int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130837619, 2130837627, 2130837628, 2130837629, 2130837763 };
  public static final int[] GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };

  /**
   * Private and empty, so no instance can be created outside this class.
   */
  private R$styleable() {
  }
}
