package big.castle.map;

/**
 * A data binding holder class.
 */
public class BR {
  /**
   * Zero is the id that stands for every bindable property at once.
   */
  public static final int _all = 0;
}
