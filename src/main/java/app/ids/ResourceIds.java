/*
 * Declares fixed integer tables and no behavior: int constants named attrsNIndexK, whose value is
 * the K that ends the name, and int arrays attrs1 through attrs142 filled with literal values.
 * Read as positions, an attrsNIndexK constant selects an element of the array attrsN. For example,
 * attrs24Index23 is 23, the last slot of the 24-element attrs24, which holds 2130969853. The
 * constants and arrays are linked only by that numbering and by no code, so reordering, inserting
 * or deleting array elements changes what the unchanged constants select. Not every position of
 * every array has a constant, many arrays have none, and every field is public static final and
 * reached through the class name.
 */
package app.ids;

/**
 * Marked final, so no subclass can be declared; since every member is static, code reads the
 * tables as ResourceIds.attrsN or ResourceIds.attrsNIndexK without creating an instance.
 */
public final class ResourceIds
{
  /**
   * The constants for attrs24 cover positions 0 to 21 and 23, with nothing named for 22, so the
   * entry there, 2130969828, is reached only with a literal 22 or by searching. Appending an
   * element to attrs24 would leave this constant at 23, which would then not be the last slot.
   * Removing one would put 23 out of range, so a read through it would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int attrs24Index23 = 23;
  /**
   * attrs32 has two entries: attrs32Index0 picks 2130968866 and attrs32Index1 picks 2130968869.
   * Every one of these constants is a plain int, so the compiler does not tie attrs32Index0 to
   * attrs32 any more than attrs86Index0; pairing a constant with a different array still compiles
   * and returns that array's entry at the same number.
   */
  public static final int attrs32Index0 = 0;
  public static final int attrs74Index21 = 21;
  /**
   * attrs86 and attrs85 each hold three entries that differ only at position 0, 16842804 in
   * attrs86 and 16843958 in attrs85. Positions 1 and 2 hold 16844159 and 2130969425 in both, so
   * attrs86Index1 and attrs85Index1, both 1, select equal values, while the two Index0 constants
   * select different ones.
   */
  public static final int attrs86Index0 = 0;
  /**
   * attrs117 has eight entries, and constants name only positions 2 to 6: 2 gives 16843840, 3
   * gives 2130968686, 4 gives 2130968702, 5 gives 2130968976 and 6 gives 2130969820, leaving 0, 1
   * and 7 unnamed. attrs24 starts with the same five values, so attrs117Index3 and attrs24Index3
   * select the same entry, but from position 5 the arrays diverge, with 2130968976 in attrs117 and
   * 2130968703 in attrs24.
   */
  public static final int attrs117Index3 = 3;
  /**
   * attrs129 has 27 entries, every position 0 to 26 has a constant, and 26, the last, selects
   * 2130969982. Positions 0 to 21 hold 2130969954 plus the position, so 21 holds 2130969975. The
   * run then skips 2130969976 and 2130969979: position 22 holds 2130969977 and 24 holds
   * 2130969980, so subtracting 2130969954 from a value gives its position only up to 21.
   */
  public static final int attrs129Index26 = 26;
  /**
   * attrs132 has 72 entries, and this constant selects 2130969141 at position 34, within positions
   * 32 to 37 that hold 2130969139 through 2130969144. The array is in ascending order, so
   * Arrays.binarySearch(attrs132, 2130969141) returns 34, matching this constant. That agreement
   * holds only while the order and contents stay as they are.
   */
  public static final int attrs132Index34 = 34;
  public static final int attrs32Index1 = 1;
  public static final int attrs86Index1 = 1;
  public static final int attrs117Index4 = 4;
  public static final int attrs132Index35 = 35;
  public static final int attrs75Index0 = 0;
  public static final int attrs86Index2 = 2;
  public static final int attrs117Index5 = 5;
  public static final int attrs130Index0 = 0;
  public static final int attrs132Index36 = 36;
  public static final int attrs33Index0 = 0;
  public static final int attrs75Index1 = 1;
  public static final int attrs117Index6 = 6;
  public static final int attrs130Index1 = 1;
  public static final int attrs132Index37 = 37;
  public static final int attrs33Index1 = 1;
  public static final int attrs54Index0 = 0;
  public static final int attrs75Index2 = 2;
  public static final int attrs130Index2 = 2;
  public static final int attrs132Index38 = 38;
  public static final int attrs33Index2 = 2;
  public static final int attrs54Index1 = 1;
  public static final int attrs75Index3 = 3;
  public static final int attrs88Index0 = 0;
  public static final int attrs130Index3 = 3;
  public static final int attrs132Index39 = 39;
  /**
   * attrs20Index0 through attrs20Index11 name all twelve positions of attrs20 with no gap, so the
   * largest equals attrs20.length - 1. This one selects the first entry, 2130968677, and
   * attrs20Index11 selects the last, 2130970145.
   */
  public static final int attrs20Index0 = 0;
  public static final int attrs29Index0 = 0;
  public static final int attrs54Index2 = 2;
  public static final int attrs88Index1 = 1;
  public static final int attrs130Index4 = 4;
  public static final int attrs132Index40 = 40;
  public static final int attrs20Index1 = 1;
  public static final int attrs29Index1 = 1;
  /**
   * Each of the 24 entries of attrs34 has a constant, attrs34Index0 through attrs34Index23:
   * position 0 holds 2130968881 and position 23 holds 2130970094. Positions 4 to 11 hold
   * 2130969148 plus the position, so attrs34Index4 selects 2130969152 and attrs34Index11 selects
   * 2130969159; position 12 breaks the run with 2130969169.
   */
  public static final int attrs34Index0 = 0;
  /**
   * attrs76 has ten entries, and constants name positions 1 to 4 and 6 to 9, so this one selects
   * 2130969051. Position 0 (16843277) and position 5 (2130969615) have no constant. Each constant
   * keeps its literal value, so the gap at 5 does not shift attrs76Index6, which still selects
   * 2130969712.
   */
  public static final int attrs76Index1 = 1;
  public static final int attrs88Index2 = 2;
  public static final int attrs120Index0 = 0;
  public static final int attrs130Index5 = 5;
  public static final int attrs132Index41 = 41;
  public static final int attrs20Index2 = 2;
  /**
   * attrs29 has 42 entries, and constants name all but position 2 (16842904) and position 38
   * (2130969828). attrs29Index3 is therefore 3 and selects 16842923, the fourth raw entry; a name
   * counts raw array positions, not only the named ones.
   */
  public static final int attrs29Index3 = 3;
  public static final int attrs34Index1 = 1;
  public static final int attrs76Index2 = 2;
  public static final int attrs88Index3 = 3;
  public static final int attrs120Index1 = 1;
  public static final int attrs130Index6 = 6;
  public static final int attrs132Index42 = 42;
  public static final int attrs20Index3 = 3;
  public static final int attrs29Index4 = 4;
  public static final int attrs34Index2 = 2;
  public static final int attrs76Index3 = 3;
  public static final int attrs88Index4 = 4;
  public static final int attrs120Index2 = 2;
  public static final int attrs130Index7 = 7;
  public static final int attrs132Index43 = 43;
  public static final int attrs20Index4 = 4;
  public static final int attrs29Index5 = 5;
  public static final int attrs34Index3 = 3;
  public static final int attrs76Index4 = 4;
  public static final int attrs120Index3 = 3;
  public static final int attrs130Index8 = 8;
  public static final int attrs132Index44 = 44;
  public static final int attrs20Index5 = 5;
  public static final int attrs29Index6 = 6;
  public static final int attrs34Index4 = 4;
  public static final int attrs76Index6 = 6;
  public static final int attrs120Index4 = 4;
  public static final int attrs130Index9 = 9;
  public static final int attrs132Index45 = 45;
  public static final int attrs20Index6 = 6;
  public static final int attrs29Index7 = 7;
  public static final int attrs34Index5 = 5;
  public static final int attrs76Index7 = 7;
  public static final int attrs120Index5 = 5;
  public static final int attrs130Index10 = 10;
  public static final int attrs132Index46 = 46;
  public static final int attrs20Index7 = 7;
  public static final int attrs29Index8 = 8;
  public static final int attrs34Index6 = 6;
  public static final int attrs76Index8 = 8;
  public static final int attrs120Index6 = 6;
  /**
   * attrs130 has 16 entries, but only positions 0 to 10, 12 and 14 are named, so this constant
   * selects 2130969224 and attrs130Index14 selects 2130969988. The unnamed positions 11, 13 and 15
   * hold 16844165, 2130969233 and 2130970043. Those four large values also close attrs18, at
   * positions 16, 17, 20 and 21 there, so a position taken from attrs130 does not locate the same
   * value in attrs18.
   */
  public static final int attrs130Index12 = 12;
  public static final int attrs132Index47 = 47;
  public static final int attrs20Index8 = 8;
  public static final int attrs29Index9 = 9;
  public static final int attrs34Index7 = 7;
  public static final int attrs76Index9 = 9;
  public static final int attrs120Index7 = 7;
  public static final int attrs130Index14 = 14;
  public static final int attrs132Index48 = 48;
  public static final int attrs20Index9 = 9;
  public static final int attrs29Index10 = 10;
  public static final int attrs34Index8 = 8;
  public static final int attrs120Index8 = 8;
  public static final int attrs132Index49 = 49;
  public static final int attrs20Index10 = 10;
  public static final int attrs29Index11 = 11;
  public static final int attrs34Index9 = 9;
  /**
   * attrs77Index0 through attrs77Index9 name all ten entries of attrs77, and this one selects
   * 16843191. The same four values 16843191 to 16843194 sit at positions 0 to 3 here but at 1 to 4
   * in attrs74, so attrs77Index0 and attrs74Index1 select the same value through different
   * numbers.
   */
  public static final int attrs77Index0 = 0;
  public static final int attrs120Index9 = 9;
  /**
   * attrs131 holds the single entry 2130970038, so 0 is its only valid position; reading attrs131
   * at 1 or more, or at any negative position, throws ArrayIndexOutOfBoundsException.
   */
  public static final int attrs131Index0 = 0;
  public static final int attrs132Index50 = 50;
  public static final int attrs20Index11 = 11;
  public static final int attrs29Index12 = 12;
  public static final int attrs34Index10 = 10;
  public static final int attrs77Index1 = 1;
  public static final int attrs132Index51 = 51;
  public static final int attrs29Index13 = 13;
  public static final int attrs34Index11 = 11;
  public static final int attrs77Index2 = 2;
  /**
   * Selects 16842766. That value is at position 0 of attrs49, attrs75, attrs89, attrs118 and
   * attrs132, but at position 1 of attrs90, so a value's position has to be looked up in each
   * array.
   */
  public static final int attrs132Index0 = 0;
  public static final int attrs132Index52 = 52;
  /**
   * attrs21 has nine entries, and constants name positions 1 to 8 only, so this one selects
   * 2130969253 and attrs21Index8 selects the last entry, 2130970116. The first entry, 16843065,
   * has no constant.
   */
  public static final int attrs21Index1 = 1;
  public static final int attrs29Index14 = 14;
  public static final int attrs34Index12 = 12;
  public static final int attrs77Index3 = 3;
  public static final int attrs132Index1 = 1;
  public static final int attrs132Index53 = 53;
  public static final int attrs21Index2 = 2;
  public static final int attrs29Index15 = 15;
  public static final int attrs34Index13 = 13;
  public static final int attrs77Index4 = 4;
  public static final int attrs132Index2 = 2;
  public static final int attrs132Index54 = 54;
  public static final int attrs21Index3 = 3;
  public static final int attrs29Index16 = 16;
  public static final int attrs34Index14 = 14;
  public static final int attrs77Index5 = 5;
  public static final int attrs132Index3 = 3;
  public static final int attrs132Index55 = 55;
  public static final int attrs21Index4 = 4;
  public static final int attrs29Index17 = 17;
  public static final int attrs34Index15 = 15;
  public static final int attrs77Index6 = 6;
  public static final int attrs132Index4 = 4;
  public static final int attrs132Index56 = 56;
  public static final int attrs21Index5 = 5;
  public static final int attrs29Index18 = 18;
  public static final int attrs34Index16 = 16;
  public static final int attrs77Index7 = 7;
  public static final int attrs132Index5 = 5;
  public static final int attrs132Index57 = 57;
  public static final int attrs21Index6 = 6;
  public static final int attrs29Index19 = 19;
  public static final int attrs34Index17 = 17;
  public static final int attrs77Index8 = 8;
  public static final int attrs132Index6 = 6;
  public static final int attrs132Index58 = 58;
  public static final int attrs21Index7 = 7;
  public static final int attrs29Index20 = 20;
  public static final int attrs34Index18 = 18;
  public static final int attrs77Index9 = 9;
  public static final int attrs132Index7 = 7;
  public static final int attrs132Index59 = 59;
  public static final int attrs21Index8 = 8;
  public static final int attrs29Index21 = 21;
  public static final int attrs34Index19 = 19;
  /**
   * Every position of attrs73's six entries is named. Position 0 holds 16843296 and position 1
   * holds 16843916, and positions 2 to 5 hold 2130969874 plus the position. attrs73Index5
   * therefore selects 2130969874 + 5 = 2130969879.
   */
  public static final int attrs73Index0 = 0;
  public static final int attrs129Index0 = 0;
  public static final int attrs132Index8 = 8;
  public static final int attrs132Index62 = 62;
  public static final int attrs29Index22 = 22;
  public static final int attrs34Index20 = 20;
  public static final int attrs73Index1 = 1;
  public static final int attrs129Index1 = 1;
  public static final int attrs132Index9 = 9;
  public static final int attrs132Index63 = 63;
  public static final int attrs29Index23 = 23;
  public static final int attrs34Index21 = 21;
  public static final int attrs73Index2 = 2;
  /**
   * attrs79 has eleven entries, with constants for positions 0 to 4 and 6 to 10 and none for 5,
   * which holds 2130968753. attrs37 starts with the same 16843015 and 2130968743, so attrs79Index0
   * and attrs79Index1 would select the same values from attrs37. attrs37 holds 2130968753 at
   * position 2, not 5.
   */
  public static final int attrs79Index0 = 0;
  public static final int attrs129Index2 = 2;
  public static final int attrs132Index10 = 10;
  public static final int attrs132Index64 = 64;
  public static final int attrs29Index24 = 24;
  public static final int attrs34Index22 = 22;
  public static final int attrs73Index3 = 3;
  public static final int attrs79Index1 = 1;
  public static final int attrs107Index0 = 0;
  public static final int attrs129Index3 = 3;
  public static final int attrs132Index11 = 11;
  public static final int attrs132Index65 = 65;
  public static final int attrs24Index0 = 0;
  public static final int attrs29Index25 = 25;
  public static final int attrs34Index23 = 23;
  public static final int attrs73Index4 = 4;
  public static final int attrs79Index2 = 2;
  public static final int attrs129Index4 = 4;
  public static final int attrs132Index12 = 12;
  public static final int attrs132Index66 = 66;
  public static final int attrs24Index1 = 1;
  public static final int attrs29Index26 = 26;
  public static final int attrs73Index5 = 5;
  public static final int attrs79Index3 = 3;
  public static final int attrs129Index5 = 5;
  public static final int attrs132Index13 = 13;
  public static final int attrs132Index67 = 67;
  public static final int attrs24Index2 = 2;
  public static final int attrs29Index27 = 27;
  public static final int attrs35Index0 = 0;
  public static final int attrs79Index4 = 4;
  public static final int attrs129Index6 = 6;
  public static final int attrs132Index14 = 14;
  public static final int attrs132Index68 = 68;
  public static final int attrs24Index3 = 3;
  public static final int attrs29Index28 = 28;
  public static final int attrs35Index1 = 1;
  /**
   * attrs74 has 22 entries, and constants name positions 0 to 16 and 19 to 21 but not 17 or 18,
   * which hold 2130969820 and 2130969828. This one selects 16842964, and attrs74Index19 selects
   * 2130969923.
   */
  public static final int attrs74Index0 = 0;
  public static final int attrs79Index6 = 6;
  public static final int attrs129Index7 = 7;
  public static final int attrs132Index15 = 15;
  public static final int attrs132Index69 = 69;
  public static final int attrs24Index4 = 4;
  public static final int attrs29Index29 = 29;
  public static final int attrs74Index1 = 1;
  public static final int attrs79Index7 = 7;
  public static final int attrs129Index8 = 8;
  public static final int attrs132Index16 = 16;
  public static final int attrs132Index70 = 70;
  public static final int attrs24Index5 = 5;
  public static final int attrs29Index30 = 30;
  public static final int attrs74Index2 = 2;
  public static final int attrs79Index8 = 8;
  public static final int attrs112Index0 = 0;
  public static final int attrs129Index9 = 9;
  public static final int attrs132Index17 = 17;
  public static final int attrs132Index71 = 71;
  public static final int attrs24Index6 = 6;
  public static final int attrs29Index31 = 31;
  public static final int attrs74Index3 = 3;
  public static final int attrs79Index9 = 9;
  public static final int attrs129Index10 = 10;
  public static final int attrs132Index18 = 18;
  /**
   * attrs11Index0 to attrs11Index8 name all nine entries of attrs11. The first three are 16842964,
   * 16843919 and 16844096; attrs11Index3 then selects 2130969116, the same value that is the only
   * entry of attrs46.
   */
  public static final int attrs11Index0 = 0;
  public static final int attrs24Index7 = 7;
  public static final int attrs29Index32 = 32;
  public static final int attrs74Index4 = 4;
  public static final int attrs79Index10 = 10;
  public static final int attrs129Index11 = 11;
  public static final int attrs132Index19 = 19;
  /**
   * attrs133 holds 16842804, 2130969132 and 2130969133, each named by attrs133Index0 to
   * attrs133Index2. 16842804 also opens attrs17, attrs18, attrs86, attrs113, attrs114 and
   * attrs135, at position 0 in each.
   */
  public static final int attrs133Index0 = 0;
  public static final int attrs11Index1 = 1;
  public static final int attrs24Index8 = 8;
  public static final int attrs29Index33 = 33;
  public static final int attrs74Index5 = 5;
  public static final int attrs129Index12 = 12;
  public static final int attrs132Index20 = 20;
  public static final int attrs133Index1 = 1;
  public static final int attrs11Index2 = 2;
  public static final int attrs24Index9 = 9;
  public static final int attrs29Index34 = 34;
  public static final int attrs74Index6 = 6;
  /**
   * All ten positions of attrs115 are named. Positions 0 to 4 hold 2130968977 plus the position,
   * and positions 5 to 9 hold 2130968979 plus the position, because 2130968982 and 2130968983 are
   * absent. So attrs115Index5 selects 2130968984 and attrs115Index9 selects 2130968988.
   */
  public static final int attrs115Index0 = 0;
  public static final int attrs129Index13 = 13;
  public static final int attrs132Index21 = 21;
  public static final int attrs133Index2 = 2;
  public static final int attrs11Index3 = 3;
  public static final int attrs24Index10 = 10;
  public static final int attrs29Index35 = 35;
  public static final int attrs74Index7 = 7;
  public static final int attrs115Index1 = 1;
  public static final int attrs129Index14 = 14;
  public static final int attrs132Index22 = 22;
  public static final int attrs11Index4 = 4;
  public static final int attrs24Index11 = 11;
  public static final int attrs29Index36 = 36;
  public static final int attrs74Index8 = 8;
  /**
   * attrs82 holds 2130968753 and 2130970136. The second value is also the only entry of attrs127
   * and the last entry of attrs79, so attrs82Index1 and attrs79Index10 select equal values.
   */
  public static final int attrs82Index0 = 0;
  public static final int attrs115Index2 = 2;
  public static final int attrs129Index15 = 15;
  public static final int attrs132Index23 = 23;
  public static final int attrs11Index5 = 5;
  public static final int attrs24Index12 = 12;
  public static final int attrs29Index37 = 37;
  public static final int attrs74Index9 = 9;
  public static final int attrs82Index1 = 1;
  public static final int attrs115Index3 = 3;
  public static final int attrs129Index16 = 16;
  public static final int attrs132Index24 = 24;
  public static final int attrs11Index6 = 6;
  public static final int attrs24Index13 = 13;
  public static final int attrs29Index39 = 39;
  public static final int attrs74Index10 = 10;
  public static final int attrs115Index4 = 4;
  public static final int attrs129Index17 = 17;
  public static final int attrs132Index25 = 25;
  public static final int attrs11Index7 = 7;
  public static final int attrs24Index14 = 14;
  public static final int attrs29Index40 = 40;
  public static final int attrs74Index11 = 11;
  /**
   * attrs83 holds exactly the pair 2130969820, 2130969828, which also appears side by side in
   * other arrays at different positions: 21 and 22 in attrs24, 37 and 38 in attrs29, 17 and 18 in
   * attrs74, 6 and 7 in attrs117, 8 and 9 in attrs120, and 60 and 61 in attrs132.
   */
  public static final int attrs83Index0 = 0;
  public static final int attrs115Index5 = 5;
  public static final int attrs129Index18 = 18;
  public static final int attrs132Index26 = 26;
  public static final int attrs11Index8 = 8;
  public static final int attrs24Index15 = 15;
  public static final int attrs29Index41 = 41;
  public static final int attrs74Index12 = 12;
  public static final int attrs83Index1 = 1;
  public static final int attrs115Index6 = 6;
  public static final int attrs129Index19 = 19;
  public static final int attrs132Index27 = 27;
  public static final int attrs24Index16 = 16;
  public static final int attrs74Index13 = 13;
  public static final int attrs115Index7 = 7;
  public static final int attrs129Index20 = 20;
  public static final int attrs132Index28 = 28;
  public static final int attrs24Index17 = 17;
  /**
   * attrs48 holds 2130968700 and 2130968701, and attrs50 holds only 2130968700. So attrs48Index0
   * and attrs50Index0, both 0, select the same value, while attrs48Index1 has no counterpart in
   * attrs50.
   */
  public static final int attrs48Index0 = 0;
  public static final int attrs74Index14 = 14;
  public static final int attrs115Index8 = 8;
  public static final int attrs129Index21 = 21;
  public static final int attrs132Index29 = 29;
  public static final int attrs13Index0 = 0;
  public static final int attrs24Index18 = 18;
  public static final int attrs31Index0 = 0;
  public static final int attrs48Index1 = 1;
  public static final int attrs74Index15 = 15;
  public static final int attrs85Index0 = 0;
  public static final int attrs115Index9 = 9;
  public static final int attrs129Index22 = 22;
  public static final int attrs132Index30 = 30;
  public static final int attrs13Index1 = 1;
  public static final int attrs24Index19 = 19;
  public static final int attrs31Index1 = 1;
  public static final int attrs74Index16 = 16;
  public static final int attrs85Index1 = 1;
  public static final int attrs129Index23 = 23;
  public static final int attrs132Index31 = 31;
  public static final int attrs13Index2 = 2;
  public static final int attrs24Index20 = 20;
  public static final int attrs31Index2 = 2;
  public static final int attrs74Index19 = 19;
  public static final int attrs85Index2 = 2;
  public static final int attrs129Index24 = 24;
  public static final int attrs132Index32 = 32;
  public static final int attrs24Index21 = 21;
  public static final int attrs50Index0 = 0;
  public static final int attrs74Index20 = 20;
  public static final int attrs117Index2 = 2;
  public static final int attrs129Index25 = 25;
  public static final int attrs132Index33 = 33;
  /**
   * Unlike the int constants above, which have literal initializers and are compile-time constants
   * copied into callers' compiled code, an array initializer is evaluated when ResourceIds is
   * initialized, and callers read the array field at run time. A changed array element therefore
   * takes effect without rebuilding callers, while a changed Index constant reaches a caller only
   * once that caller is recompiled. attrs1 has 29 entries in ascending order, and no constant
   * names its positions.
   */
  public static final int[] attrs1 = { 2130968676, 2130968684, 2130968685, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969045, 2130969080, 2130969081, 2130969116, 2130969248, 2130969256, 2130969264, 2130969265, 2130969269, 2130969290, 2130969317, 2130969443, 2130969609, 2130969677, 2130969703, 2130969704, 2130969932, 2130969936, 2130970077, 2130970091 };
  /**
   * One entry, so 0 is its only valid position. Of the one-entry arrays (attrs2, attrs3, attrs25,
   * attrs46, attrs50, attrs105, attrs107, attrs111, attrs112, attrs124, attrs125, attrs127,
   * attrs131, attrs141), only attrs50, attrs107, attrs112 and attrs131 have an Index0 constant.
   */
  public static final int[] attrs2 = { 16842931 };
  public static final int[] attrs3 = { 16843071 };
  /**
   * Zero length: a loop over attrs4 runs no times, and reading any position throws
   * ArrayIndexOutOfBoundsException. attrs14 is a separate zero-length array, so attrs4 == attrs14
   * is false while Arrays.equals(attrs4, attrs14) is true.
   */
  public static final int[] attrs4 = new int[0];
  public static final int[] attrs5 = { 2130968676, 2130968684, 2130968877, 2130969248, 2130969936, 2130970091 };
  public static final int[] attrs6 = { 2130969149, 2130969297 };
  public static final int[] attrs7 = { 16842994, 2130968746, 2130968749, 2130969432, 2130969433, 2130969604, 2130969862, 2130969880 };
  /**
   * attrs123 lists the same six values in the same order, so Arrays.equals(attrs8, attrs123) is
   * true. They are still two array objects, so attrs8 == attrs123 is false, and a write into one
   * element leaves the other array unchanged.
   */
  public static final int[] attrs8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] attrs9 = { 16842960, 16843161 };
  public static final int[] attrs10 = { 16843161, 16843849, 16843850, 16843851 };
  public static final int[] attrs11 = { 16842964, 16843919, 16844096, 2130969116, 2130969150, 2130969421, 2130969422, 2130969423, 2130969921 };
  public static final int[] attrs12 = { 2130969912, 2130969913, 2130969917, 2130969918 };
  public static final int[] attrs13 = { 2130969417, 2130969418, 2130969419 };
  public static final int[] attrs14 = new int[0];
  public static final int[] attrs15 = { 16843033, 2130969900, 2130970074, 2130970075 };
  public static final int[] attrs16 = { 16843074, 2130970069, 2130970070, 2130970071 };
  public static final int[] attrs17 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  public static final int[] attrs18 = { 16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969120, 2130969188, 2130969224, 2130969233, 2130969345, 2130969425, 2130969988, 2130970043 };
  /**
   * Two small values, 16842839 and 16842926, come first, then a long ascending run of large ones,
   * so the whole array is sorted and Arrays.binarySearch works on it. No constant names any of its
   * positions.
   */
  public static final int[] attrs19 = { 16842839, 16842926, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968622, 2130968633, 2130968634, 2130968635, 2130968636, 2130968662, 2130968718, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968751, 2130968752, 2130968824, 2130968835, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895, 2130968896, 2130968897, 2130968916, 2130968918, 2130968929, 2130968973, 2130969071, 2130969076, 2130969077, 2130969083, 2130969088, 2130969107, 2130969108, 2130969112, 2130969113, 2130969115, 2130969264, 2130969283, 2130969428, 2130969429, 2130969430, 2130969431, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969641, 2130969642, 2130969643, 2130969676, 2130969678, 2130969711, 2130969713, 2130969714, 2130969715, 2130969803, 2130969811, 2130969813, 2130969814, 2130969892, 2130969893, 2130969950, 2130970011, 2130970013, 2130970014, 2130970015, 2130970017, 2130970018, 2130970019, 2130970020, 2130970031, 2130970032, 2130970095, 2130970096, 2130970098, 2130970099, 2130970147, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171 };
  public static final int[] attrs20 = { 2130968677, 2130968688, 2130968689, 2130968691, 2130968692, 2130968693, 2130969266, 2130969267, 2130969517, 2130969618, 2130970144, 2130970145 };
  public static final int[] attrs21 = { 16843065, 2130969253, 2130969292, 2130969548, 2130969854, 2130969856, 2130970108, 2130970111, 2130970116 };
  public static final int[] attrs22 = { 2130968631, 2130968686, 2130969116, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969257, 2130969542, 2130969608, 2130969634, 2130969636, 2130969637, 2130969725 };
  public static final int[] attrs23 = { 16843072, 2130968947, 2130969311 };
  public static final int[] attrs24 = { 16843039, 16843040, 16843840, 2130968686, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969241, 2130969466, 2130969467, 2130969468, 2130969634, 2130969636, 2130969637, 2130969640, 2130969820, 2130969828, 2130969853 };
  public static final int[] attrs25 = { 2130968641 };
  public static final int[] attrs26 = { 2130969710, 2130969851 };
  public static final int[] attrs27 = { 16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968963, 2130968964, 2130968966, 2130968967, 2130968969 };
  public static final int[] attrs28 = { 16843016, 2130968821, 2130968822, 2130968823 };
  public static final int[] attrs29 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968827, 2130968828, 2130968832, 2130968833, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968851, 2130968852, 2130968853, 2130968855, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130969134, 2130969254, 2130969270, 2130969275, 2130969731, 2130969820, 2130969828, 2130969858, 2130970033, 2130970048 };
  public static final int[] attrs30 = { 2130968826, 2130968847, 2130968848, 2130968849, 2130969815, 2130969881, 2130969883 };
  public static final int[] attrs31 = { 2130969293, 2130969295, 2130969296 };
  public static final int[] attrs32 = { 2130968866, 2130968869 };
  public static final int[] attrs33 = { 2130968867, 2130969497, 2130969816 };
  public static final int[] attrs34 = { 2130968881, 2130968882, 2130968883, 2130968971, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969169, 2130969235, 2130969520, 2130969790, 2130969792, 2130969922, 2130970077, 2130970079, 2130970080, 2130970087, 2130970090, 2130970094 };
  public static final int[] attrs35 = { 2130969355, 2130969356 };
  public static final int[] attrs36 = { 16843173, 16843551, 16844359, 2130968642, 2130969341 };
  public static final int[] attrs37 = { 16843015, 2130968743, 2130968753, 2130968754 };
  /**
   * attrs38, attrs39, attrs41 and attrs66 share a long run of values from 2130969357 up to
   * 2130969420, but with different gaps. attrs38 has 2130969375, 2130969391 and 2130969398 and
   * skips 2130969403, so where a value sits in that run differs from array to array.
   */
  public static final int[] attrs38 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968645, 2130968648, 2130968697, 2130968698, 2130968699, 2130968819, 2130968952, 2130968953, 2130969094, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969244, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969420, 2130969598, 2130969599, 2130969651, 2130969660, 2130969670, 2130969705, 2130969706, 2130969707, 2130970119, 2130970121, 2130970123, 2130970152 };
  public static final int[] attrs39 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968697, 2130968698, 2130968699, 2130968819, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968949, 2130968952, 2130968953, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969244, 2130969349, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969420 };
  public static final int[] attrs40 = { 2130968955, 2130969666 };
  /**
   * attrs41 follows attrs38's run but omits 2130969375 and 2130969398, so every value after
   * 2130969374 sits at a lower position here than its place in the shared run would give. The same
   * value cannot be assumed to share a position across these arrays.
   */
  public static final int[] attrs41 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968645, 2130968648, 2130968697, 2130968698, 2130968699, 2130968819, 2130968948, 2130968952, 2130968953, 2130969069, 2130969094, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969244, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969420, 2130969598, 2130969599, 2130969651, 2130969660, 2130969670, 2130969707, 2130970121, 2130970123 };
  public static final int[] attrs42 = { 2130969340, 2130969920 };
  /**
   * Holds 2130969403, the value missing from the shared run in attrs38, attrs39, attrs41 and
   * attrs66, after 16842931 and three consecutive values 2130969352 to 2130969354.
   */
  public static final int[] attrs43 = { 16842931, 2130969352, 2130969353, 2130969354, 2130969403, 2130969413, 2130969414 };
  public static final int[] attrs44 = { 2130968660, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969046, 2130969047, 2130969048, 2130969544 };
  public static final int[] attrs45 = { 2130968655, 2130968656, 2130968694, 2130968889, 2130969099, 2130969240, 2130969891, 2130970054 };
  public static final int[] attrs46 = { 2130969116 };
  public static final int[] attrs47 = { 2130968880, 2130969116, 2130969160, 2130969161, 2130969254, 2130969858, 2130969872 };
  public static final int[] attrs48 = { 2130968700, 2130968701 };
  public static final int[] attrs49 = { 16842766, 2130968686, 2130968687, 2130968717, 2130969116, 2130969134, 2130969177, 2130969178, 2130969254, 2130969268, 2130969519, 2130969694, 2130969731, 2130969820, 2130969828, 2130969858, 2130970134 };
  public static final int[] attrs50 = { 2130968700 };
  public static final int[] attrs51 = { 2130969328, 2130969426 };
  public static final int[] attrs52 = { 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231 };
  public static final int[] attrs53 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969223, 2130969232, 2130969233, 2130969234, 2130970129 };
  public static final int[] attrs54 = { 16843017, 16843264, 2130969237 };
  /**
   * attrs55 and attrs56 share the first value 16842755 and the value 16842961. attrs55 has
   * 16842960 between them, so 16842961 sits at position 2 here but at position 1 in attrs56.
   */
  public static final int[] attrs55 = { 16842755, 16842960, 16842961 };
  public static final int[] attrs56 = { 16842755, 16842961 };
  public static final int[] attrs57 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] attrs58 = { 16843173, 16844052 };
  public static final int[] attrs59 = { 2130968644, 2130968712, 2130968736, 2130968972, 2130969036, 2130969284, 2130969285, 2130969286, 2130969287, 2130969630, 2130969733, 2130969739, 2130969782, 2130970154 };
  public static final int[] attrs60 = { 2130969466, 2130969467, 2130969468, 2130969634, 2130969636, 2130969637, 2130969640 };
  public static final int[] attrs61 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969038, 2130969239, 2130969598, 2130969600, 2130970119, 2130970121, 2130970123 };
  /**
   * attrs62 and attrs64 both have 21 entries and agree on the first 16. From position 16 on,
   * attrs62 holds 2130970156 to 2130970160 while attrs64 holds 2130970155 to 2130970159, so at
   * position 16 the first gives 2130970156 and the second 2130970155.
   */
  public static final int[] attrs62 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969038, 2130969239, 2130969598, 2130969600, 2130970121, 2130970123, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160 };
  public static final int[] attrs63 = { 2130969038, 2130969094, 2130969239, 2130969338, 2130969600, 2130969651, 2130969654, 2130969655, 2130969656, 2130969657, 2130969884, 2130970121 };
  public static final int[] attrs64 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969038, 2130969239, 2130969598, 2130969600, 2130970121, 2130970123, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159 };
  public static final int[] attrs65 = { 2130969239, 2130969600, 2130969601, 2130969602, 2130969620, 2130969622, 2130969623, 2130970125, 2130970126, 2130970127, 2130970149, 2130970150, 2130970151 };
  /**
   * attrs66 keeps 2130969375 and 2130969398 from the shared run but omits 2130969391, so values
   * from 2130969392 onward sit one position lower than in attrs38.
   */
  public static final int[] attrs66 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968697, 2130968698, 2130968699, 2130968819, 2130968952, 2130968953, 2130969244, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969420, 2130969518, 2130969522, 2130969547, 2130969551 };
  public static final int[] attrs67 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969081, 2130969086, 2130969523, 2130969857 };
  public static final int[] attrs68 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] attrs69 = { 2130969289, 2130969294 };
  public static final int[] attrs70 = { 16843436, 16843437 };
  public static final int[] attrs71 = { 2130968679, 2130968680, 2130968681, 2130968682 };
  public static final int[] attrs72 = { 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474 };
  public static final int[] attrs73 = { 16843296, 16843916, 2130969876, 2130969877, 2130969878, 2130969879 };
  public static final int[] attrs74 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968686, 2130968687, 2130968982, 2130969116, 2130969269, 2130969271, 2130969272, 2130969273, 2130969276, 2130969277, 2130969731, 2130969820, 2130969828, 2130969923, 2130969924, 2130970093 };
  public static final int[] attrs75 = { 16842766, 2130968825, 2130969815, 2130969883 };
  public static final int[] attrs76 = { 16843277, 2130969051, 2130969052, 2130969053, 2130969054, 2130969615, 2130969712, 2130970172, 2130970173, 2130970174 };
  public static final int[] attrs77 = { 16843191, 16843192, 16843193, 16843194, 2130969309, 2130969321, 2130969322, 2130969329, 2130969330, 2130969334 };
  public static final int[] attrs78 = { 16843237, 2130968758, 2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130969731, 2130969820, 2130969828, 2130969914, 2130969923, 2130969924 };
  public static final int[] attrs79 = { 16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968753, 2130968818, 2130968834, 2130969138, 2130969145, 2130970136 };
  public static final int[] attrs80 = { 2130969915, 2130969916 };
  public static final int[] attrs81 = { 2130969082, 2130969084, 2130969085, 2130969087, 2130969346 };
  public static final int[] attrs82 = { 2130968753, 2130970136 };
  public static final int[] attrs83 = { 2130969820, 2130969828 };
  public static final int[] attrs84 = { 2130970057, 2130970058, 2130970059, 2130970112, 2130970113, 2130970114 };
  public static final int[] attrs85 = { 16843958, 16844159, 2130969425 };
  public static final int[] attrs86 = { 16842804, 16844159, 2130969425 };
  public static final int[] attrs87 = { 2130968868, 2130969339 };
  public static final int[] attrs88 = { 2130969444, 2130969446, 2130969608, 2130969933, 2130970078 };
  public static final int[] attrs89 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int[] attrs90 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968599, 2130968619, 2130968621, 2130968643, 2130968956, 2130969276, 2130969277, 2130969619, 2130969855, 2130970101 };
  public static final int[] attrs91 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969692, 2130969925 };
  public static final int[] attrs92 = { 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557 };
  public static final int[] attrs93 = { 2130968645, 2130968648, 2130969094, 2130969597, 2130969599, 2130969651, 2130969705, 2130969706, 2130969707, 2130970121 };
  public static final int[] attrs94 = { 2130969621, 2130969624 };
  public static final int[] attrs95 = { 2130968652, 2130969037, 2130969349, 2130969558, 2130969598, 2130969859 };
  public static final int[] attrs96 = { 2130969055, 2130969350 };
  public static final int[] attrs97 = { 2130969985, 2130969986, 2130969987 };
  public static final int[] attrs98 = { 16843093, 16843097, 16843173, 2130969465, 2130969820 };
  public static final int[] attrs99 = { 2130968686, 2130969116, 2130969307, 2130969308, 2130969313, 2130969314, 2130969318, 2130969319, 2130969320, 2130969332, 2130969333, 2130969334, 2130969344, 2130969541 };
  public static final int[] attrs100 = { 2130969247, 2130969316, 2130969543, 2130969634, 2130969640 };
  public static final int[] attrs101 = { 16842931, 16842964, 16842973, 16843039, 2130968720, 2130969084, 2130969085, 2130969105, 2130969116, 2130969247, 2130969308, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969331, 2130969334, 2130969335, 2130969541, 2130969820, 2130969828, 2130969926, 2130969927, 2130969928, 2130969929, 2130970102 };
  public static final int[] attrs102 = { 2130968865, 2130969983 };
  public static final int[] attrs103 = { 2130968661, 2130969091, 2130969092, 2130969093, 2130969424, 2130969514, 2130969521, 2130969603, 2130969613, 2130969626, 2130969732, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130970103, 2130970104, 2130970105 };
  public static final int[] attrs104 = { 16843126, 16843465, 2130969629 };
  public static final int[] attrs105 = { 2130969911 };
  public static final int[] attrs106 = { 16842972, 16843551, 2130969391, 2130969598, 2130970152 };
  public static final int[] attrs107 = { 2130969497 };
  public static final int[] attrs108 = { 2130969549, 2130970143 };
  public static final int[] attrs109 = { 2130969633, 2130969639 };
  public static final int[] attrs110 = { 16842948, 16842987, 16842993, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969351, 2130969730, 2130969890, 2130969901 };
  public static final int[] attrs111 = { 2130969300 };
  public static final int[] attrs112 = { 2130968707 };
  public static final int[] attrs113 = { 16842804, 16843087, 16843088, 2130969059, 2130969062, 2130969116, 2130969236, 2130969255, 2130969608, 2130969923, 2130969924, 2130970076 };
  public static final int[] attrs114 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968646, 2130968647, 2130968663, 2130968870, 2130968946, 2130969061, 2130969242, 2130969247, 2130969255, 2130969278, 2130969348, 2130969708, 2130969709, 2130969799, 2130969800, 2130969802, 2130969930, 2130969940, 2130970135, 2130970153 };
  public static final int[] attrs115 = { 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988 };
  public static final int[] attrs116 = { 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969820, 2130969828, 2130969923, 2130969924 };
  public static final int[] attrs117 = { 16843039, 16843040, 16843840, 2130968686, 2130968702, 2130968976, 2130969820, 2130969828 };
  public static final int[] attrs118 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969245, 2130969246, 2130969342, 2130969343, 2130969550, 2130970055, 2130970056, 2130970060, 2130970061, 2130970062, 2130970066, 2130970067, 2130970068, 2130970072, 2130970108, 2130970109, 2130970110, 2130970115 };
  public static final int[] attrs119 = { 2130969886, 2130969887, 2130969888 };
  public static final int[] attrs120 = { 16843039, 2130968620, 2130968649, 2130968683, 2130968686, 2130968687, 2130969116, 2130969515, 2130969820, 2130969828 };
  public static final int[] attrs121 = { 16842930, 16843126, 16843131, 16843362, 2130969677 };
  public static final int[] attrs122 = { 16842960, 2130968954 };
  public static final int[] attrs123 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] attrs124 = { 16843161 };
  public static final int[] attrs125 = { 2130969063 };
  public static final int[] attrs126 = { 16843044, 16843045, 16843074, 2130969861, 2130969894, 2130969946, 2130969947, 2130969951, 2130970063, 2130970064, 2130970065, 2130970107, 2130970117, 2130970118 };
  public static final int[] attrs127 = { 2130970136 };
  public static final int[] attrs128 = { 16842754, 16842994, 16843087 };
  public static final int[] attrs129 = { 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969977, 2130969978, 2130969980, 2130969981, 2130969982 };
  public static final int[] attrs130 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969224, 2130969233, 2130969988, 2130970043 };
  public static final int[] attrs131 = { 2130970038 };
  /**
   * The constants for attrs132 cover positions 0 to 59 and 62 to 71, so position 60 (2130969820)
   * and position 61 (2130969828) are unnamed. attrs132Index71 selects the last entry, 2130969939.
   */
  public static final int[] attrs132 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969151, 2130969249, 2130969250, 2130969251, 2130969252, 2130969260, 2130969261, 2130969262, 2130969263, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969663, 2130969664, 2130969665, 2130969689, 2130969690, 2130969691, 2130969820, 2130969828, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969937, 2130969938, 2130969939 };
  public static final int[] attrs133 = { 16842804, 2130969132, 2130969133 };
  public static final int[] attrs134 = { 16842927, 16843072, 2130968744, 2130968878, 2130968879, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969443, 2130969445, 2130969516, 2130969541, 2130969606, 2130969607, 2130969677, 2130969932, 2130969934, 2130969935, 2130970077, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970088, 2130970089 };
  public static final int[] attrs135 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968686 };
  public static final int[] attrs136 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970119 };
  public static final int[] attrs137 = { 16842960, 2130968669, 2130968950, 2130968951, 2130969110, 2130969350, 2130969595, 2130969651, 2130969902, 2130970120, 2130970122 };
  public static final int[] attrs138 = { 2130968954, 2130969721, 2130969722, 2130969723, 2130969724 };
  public static final int[] attrs139 = { 16842752, 16842970, 2130969635, 2130969638, 2130970053 };
  public static final int[] attrs140 = { 16842964, 2130968686, 2130968687 };
  public static final int[] attrs141 = { 16842948 };
  /**
   * Last of the arrays, with three entries: 16842960, 16842994 and 16842995. No constant names its
   * positions, so any read uses a literal index from 0 to 2.
   */
  public static final int[] attrs142 = { 16842960, 16842994, 16842995 };
}
