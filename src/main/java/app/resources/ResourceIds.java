/*
 * Holds fixed int tables and the positions of single entries within them. Each attrSetN array is
 * an ordered list of int values, and each attrSetNIndexK constant holds K, the zero-based position
 * of one element of array attrSetN. Nothing here computes anything: every field is public static
 * final and the class is abstract, so the fields are read through the class rather than through an
 * instance. A position constant depends on the exact element order of its own array. Inserting or
 * removing an element in attrSetN shifts every later position, so the constants that follow would
 * name different values.
 */
package app.resources;

/**
 * Attribute sets and the positions of single attributes within them.
 */
public abstract class ResourceIds {


    // Positions of attributes within the attribute sets below.

    public static final int attrSet24Index7 = 7;
    /**
     * Each position constant holds the number at the end of its name. Here 30 selects
     * attrSet30[30], which is 2130968851. These are compile-time constants, so code that uses them
     * carries the value itself, and changing one means rebuilding every user. The declarations are
     * interleaved across many sets, and that order has no effect on any value.
     */
    public static final int attrSet30Index30 = 30;
    /**
     * This constant and attrSet87Index2 both hold 2, yet they select different elements.
     * attrSet77[2] is 2130968997, while attrSet87[2] is 2130969369. A position is only meaningful
     * for the array it was written for.
     */
    public static final int attrSet77Index2 = 2;
    public static final int attrSet87Index2 = 2;
    /**
     * Selects attrSet117[3], which is 2130968951. attrSet117 has 11 elements, and position
     * constants exist for 0 through 6, 9 and 10. Positions 7 and 8 hold 2130969703 and 2130969711.
     */
    public static final int attrSet117Index3 = 3;
    /**
     * Selects attrSet130[18], which is 2130969899. attrSet130 has 27 elements, and its constants
     * cover every position from 0 to 26, so each of its elements has a name.
     */
    public static final int attrSet130Index18 = 18;
    /**
     * Selects attrSet133[26], which is 2130969072. This is the first 2130969xxx value in that set,
     * because positions 7 through 25 hold 2130968xxx values, ending with 2130968980 at position
     * 25.
     */
    public static final int attrSet133Index26 = 26;
    public static final int attrSet24Index8 = 8;
    public static final int attrSet30Index31 = 31;
    public static final int attrSet77Index3 = 3;
    public static final int attrSet117Index4 = 4;
    public static final int attrSet130Index19 = 19;
    public static final int attrSet133Index27 = 27;
    public static final int attrSet24Index9 = 9;
    public static final int attrSet30Index32 = 32;
    public static final int attrSet77Index4 = 4;
    public static final int attrSet117Index5 = 5;
    public static final int attrSet130Index20 = 20;
    public static final int attrSet133Index28 = 28;
    public static final int attrSet24Index10 = 10;
    public static final int attrSet30Index33 = 33;
    public static final int attrSet77Index5 = 5;
    /**
     * attrSet89 has five elements, and constants name all of them, from this one (2130969392) to
     * attrSet89Index4 (2130970011, the last element).
     */
    public static final int attrSet89Index0 = 0;
    public static final int attrSet117Index6 = 6;
    public static final int attrSet130Index21 = 21;
    public static final int attrSet133Index29 = 29;
    public static final int attrSet24Index11 = 11;
    public static final int attrSet30Index34 = 34;
    public static final int attrSet77Index7 = 7;
    public static final int attrSet89Index1 = 1;
    public static final int attrSet117Index9 = 9;
    public static final int attrSet130Index22 = 22;
    public static final int attrSet133Index30 = 30;
    public static final int attrSet24Index12 = 12;
    public static final int attrSet30Index35 = 35;
    public static final int attrSet77Index8 = 8;
    public static final int attrSet89Index2 = 2;
    public static final int attrSet117Index10 = 10;
    public static final int attrSet130Index23 = 23;
    public static final int attrSet133Index31 = 31;
    /**
     * Selects attrSet20[0], which is 2130968653. attrSet20 has 27 elements, and constants cover
     * each position from 0 to 26, so attrSet20Index26 selects the last one, 2130970081.
     */
    public static final int attrSet20Index0 = 0;
    public static final int attrSet24Index13 = 13;
    public static final int attrSet30Index36 = 36;
    public static final int attrSet77Index9 = 9;
    public static final int attrSet89Index3 = 3;
    public static final int attrSet130Index24 = 24;
    public static final int attrSet133Index32 = 32;
    public static final int attrSet20Index1 = 1;
    public static final int attrSet24Index14 = 14;
    public static final int attrSet30Index37 = 37;
    public static final int attrSet77Index10 = 10;
    public static final int attrSet89Index4 = 4;
    /**
     * Selects attrSet118[2], which is 16843840. attrSet118 and attrSet24 start with the same five
     * values (16843039, 16843040, 16843840, 2130968673, 2130968704), so positions 0 to 4 agree
     * between them. At position 5 they differ: 2130968959 in attrSet118 against 2130968705 in
     * attrSet24.
     */
    public static final int attrSet118Index2 = 2;
    public static final int attrSet130Index25 = 25;
    public static final int attrSet133Index33 = 33;
    public static final int attrSet20Index2 = 2;
    public static final int attrSet24Index15 = 15;
    /**
     * Holds 39 even though no constant names position 38 of attrSet30. Positions count every
     * element in the array, so attrSet30[39] is still 2130969740, and attrSet30[38] (2130969711)
     * simply has no name here.
     */
    public static final int attrSet30Index39 = 39;
    public static final int attrSet118Index3 = 3;
    public static final int attrSet130Index26 = 26;
    public static final int attrSet133Index34 = 34;
    public static final int attrSet20Index3 = 3;
    public static final int attrSet24Index16 = 16;
    public static final int attrSet30Index40 = 40;
    public static final int attrSet78Index0 = 0;
    public static final int attrSet118Index4 = 4;
    public static final int attrSet133Index35 = 35;
    public static final int attrSet20Index4 = 4;
    public static final int attrSet24Index17 = 17;
    public static final int attrSet30Index41 = 41;
    /**
     * attrSet72 has five elements, and constants name positions 0 to 4. This one selects
     * 2130968666, and attrSet72Index4 selects 2130968673, the last element.
     */
    public static final int attrSet72Index0 = 0;
    public static final int attrSet78Index1 = 1;
    public static final int attrSet118Index5 = 5;
    public static final int attrSet131Index0 = 0;
    public static final int attrSet133Index36 = 36;
    public static final int attrSet20Index5 = 5;
    public static final int attrSet24Index18 = 18;
    /**
     * attrSet48 has constants for positions 0 and 2 to 6 but none for 1. Its element at position
     * 1, 2130969063, still occupies that slot, which is why this set's next constant is Index2
     * rather than Index1.
     */
    public static final int attrSet48Index0 = 0;
    public static final int attrSet72Index1 = 1;
    public static final int attrSet78Index2 = 2;
    public static final int attrSet118Index6 = 6;
    public static final int attrSet131Index1 = 1;
    public static final int attrSet133Index37 = 37;
    public static final int attrSet20Index6 = 6;
    public static final int attrSet24Index19 = 19;
    public static final int attrSet48Index2 = 2;
    public static final int attrSet72Index2 = 2;
    public static final int attrSet78Index3 = 3;
    public static final int attrSet131Index2 = 2;
    public static final int attrSet133Index38 = 38;
    public static final int attrSet20Index7 = 7;
    public static final int attrSet24Index20 = 20;
    public static final int attrSet32Index0 = 0;
    public static final int attrSet48Index3 = 3;
    public static final int attrSet72Index3 = 3;
    public static final int attrSet78Index4 = 4;
    public static final int attrSet131Index3 = 3;
    public static final int attrSet133Index39 = 39;
    public static final int attrSet20Index8 = 8;
    public static final int attrSet24Index21 = 21;
    public static final int attrSet32Index1 = 1;
    public static final int attrSet48Index4 = 4;
    public static final int attrSet72Index4 = 4;
    public static final int attrSet78Index5 = 5;
    public static final int attrSet131Index4 = 4;
    public static final int attrSet133Index40 = 40;
    public static final int attrSet20Index9 = 9;
    /**
     * Selects the last element of attrSet24, which has 24 elements, so this equals
     * attrSet24.length - 1 and gives 2130969735. No constant names position 22 (2130969711).
     */
    public static final int attrSet24Index23 = 23;
    public static final int attrSet32Index2 = 2;
    public static final int attrSet48Index5 = 5;
    public static final int attrSet78Index6 = 6;
    public static final int attrSet121Index0 = 0;
    public static final int attrSet131Index5 = 5;
    public static final int attrSet133Index41 = 41;
    public static final int attrSet20Index10 = 10;
    public static final int attrSet48Index6 = 6;
    public static final int attrSet78Index7 = 7;
    public static final int attrSet121Index1 = 1;
    public static final int attrSet131Index6 = 6;
    public static final int attrSet133Index42 = 42;
    public static final int attrSet20Index11 = 11;
    public static final int attrSet33Index0 = 0;
    public static final int attrSet74Index0 = 0;
    public static final int attrSet78Index8 = 8;
    public static final int attrSet121Index2 = 2;
    public static final int attrSet131Index7 = 7;
    public static final int attrSet133Index43 = 43;
    public static final int attrSet20Index12 = 12;
    public static final int attrSet33Index1 = 1;
    public static final int attrSet49Index0 = 0;
    public static final int attrSet74Index1 = 1;
    public static final int attrSet78Index9 = 9;
    public static final int attrSet121Index3 = 3;
    public static final int attrSet131Index8 = 8;
    public static final int attrSet133Index44 = 44;
    public static final int attrSet20Index13 = 13;
    public static final int attrSet49Index1 = 1;
    public static final int attrSet74Index2 = 2;
    public static final int attrSet121Index4 = 4;
    public static final int attrSet131Index9 = 9;
    public static final int attrSet133Index45 = 45;
    public static final int attrSet20Index14 = 14;
    /**
     * The only constant for attrSet28, selecting 2130968783 out of that set's 11 elements.
     */
    public static final int attrSet28Index0 = 0;
    public static final int attrSet34Index0 = 0;
    public static final int attrSet74Index3 = 3;
    public static final int attrSet121Index5 = 5;
    public static final int attrSet131Index10 = 10;
    public static final int attrSet133Index46 = 46;
    public static final int attrSet20Index15 = 15;
    public static final int attrSet34Index1 = 1;
    public static final int attrSet50Index0 = 0;
    public static final int attrSet74Index4 = 4;
    public static final int attrSet80Index0 = 0;
    public static final int attrSet121Index6 = 6;
    /**
     * Selects attrSet131[12], which is 2130969167. The element at 11 (16844165) has no constant,
     * and the next named position is 14 (2130969918). attrSet131 has 16 elements in all.
     */
    public static final int attrSet131Index12 = 12;
    public static final int attrSet133Index47 = 47;
    public static final int attrSet20Index16 = 16;
    public static final int attrSet34Index2 = 2;
    public static final int attrSet50Index1 = 1;
    public static final int attrSet74Index5 = 5;
    public static final int attrSet80Index1 = 1;
    public static final int attrSet121Index7 = 7;
    public static final int attrSet131Index14 = 14;
    public static final int attrSet133Index48 = 48;
    public static final int attrSet20Index17 = 17;
    public static final int attrSet30Index0 = 0;
    public static final int attrSet50Index2 = 2;
    public static final int attrSet74Index6 = 6;
    public static final int attrSet80Index2 = 2;
    public static final int attrSet121Index8 = 8;
    public static final int attrSet133Index49 = 49;
    public static final int attrSet20Index18 = 18;
    public static final int attrSet30Index1 = 1;
    public static final int attrSet35Index0 = 0;
    public static final int attrSet50Index3 = 3;
    public static final int attrSet80Index3 = 3;
    public static final int attrSet121Index9 = 9;
    public static final int attrSet132Index0 = 0;
    public static final int attrSet133Index50 = 50;
    public static final int attrSet20Index19 = 19;
    public static final int attrSet30Index3 = 3;
    public static final int attrSet35Index1 = 1;
    public static final int attrSet50Index4 = 4;
    public static final int attrSet75Index0 = 0;
    public static final int attrSet80Index4 = 4;
    public static final int attrSet133Index51 = 51;
    public static final int attrSet20Index20 = 20;
    public static final int attrSet30Index4 = 4;
    public static final int attrSet35Index2 = 2;
    public static final int attrSet50Index5 = 5;
    public static final int attrSet75Index1 = 1;
    public static final int attrSet80Index6 = 6;
    /**
     * Selects the first element of attrSet133, which is 16842766. The attrSet133 constants run up
     * to attrSet133Index73.
     */
    public static final int attrSet133Index0 = 0;
    public static final int attrSet133Index52 = 52;
    public static final int attrSet20Index21 = 21;
    public static final int attrSet30Index5 = 5;
    public static final int attrSet35Index3 = 3;
    public static final int attrSet50Index6 = 6;
    public static final int attrSet75Index2 = 2;
    public static final int attrSet80Index7 = 7;
    public static final int attrSet108Index0 = 0;
    public static final int attrSet133Index1 = 1;
    public static final int attrSet133Index53 = 53;
    public static final int attrSet20Index22 = 22;
    public static final int attrSet30Index6 = 6;
    public static final int attrSet35Index4 = 4;
    public static final int attrSet50Index7 = 7;
    public static final int attrSet75Index3 = 3;
    public static final int attrSet80Index8 = 8;
    public static final int attrSet133Index2 = 2;
    public static final int attrSet133Index54 = 54;
    public static final int attrSet20Index23 = 23;
    public static final int attrSet30Index7 = 7;
    public static final int attrSet35Index5 = 5;
    public static final int attrSet50Index8 = 8;
    public static final int attrSet75Index4 = 4;
    public static final int attrSet80Index9 = 9;
    public static final int attrSet133Index3 = 3;
    public static final int attrSet133Index55 = 55;
    public static final int attrSet20Index24 = 24;
    public static final int attrSet30Index8 = 8;
    public static final int attrSet35Index6 = 6;
    public static final int attrSet50Index9 = 9;
    public static final int attrSet75Index5 = 5;
    public static final int attrSet80Index10 = 10;
    public static final int attrSet133Index4 = 4;
    public static final int attrSet133Index56 = 56;
    public static final int attrSet20Index25 = 25;
    public static final int attrSet30Index9 = 9;
    public static final int attrSet35Index7 = 7;
    public static final int attrSet50Index10 = 10;
    public static final int attrSet75Index6 = 6;
    /**
     * Selects attrSet111[0], which is 16842948. That is the same value attrSet142 holds as its
     * only element.
     */
    public static final int attrSet111Index0 = 0;
    public static final int attrSet133Index5 = 5;
    public static final int attrSet133Index57 = 57;
    public static final int attrSet20Index26 = 26;
    public static final int attrSet30Index10 = 10;
    public static final int attrSet35Index8 = 8;
    public static final int attrSet50Index11 = 11;
    public static final int attrSet75Index7 = 7;
    public static final int attrSet133Index6 = 6;
    public static final int attrSet133Index58 = 58;
    public static final int attrSet30Index11 = 11;
    public static final int attrSet35Index9 = 9;
    public static final int attrSet50Index12 = 12;
    public static final int attrSet75Index8 = 8;
    public static final int attrSet82Index0 = 0;
    public static final int attrSet133Index7 = 7;
    public static final int attrSet133Index59 = 59;
    /**
     * attrSet21 has no constant for position 0 (16843065). This one selects attrSet21[1], which is
     * 2130969197, and the set's constants continue through position 8, its last.
     */
    public static final int attrSet21Index1 = 1;
    public static final int attrSet30Index12 = 12;
    public static final int attrSet35Index10 = 10;
    public static final int attrSet50Index15 = 15;
    public static final int attrSet75Index9 = 9;
    public static final int attrSet82Index1 = 1;
    public static final int attrSet113Index0 = 0;
    public static final int attrSet130Index0 = 0;
    public static final int attrSet133Index8 = 8;
    public static final int attrSet133Index60 = 60;
    public static final int attrSet21Index2 = 2;
    public static final int attrSet30Index13 = 13;
    public static final int attrSet35Index11 = 11;
    public static final int attrSet50Index16 = 16;
    public static final int attrSet75Index10 = 10;
    public static final int attrSet82Index2 = 2;
    public static final int attrSet130Index1 = 1;
    public static final int attrSet133Index9 = 9;
    public static final int attrSet133Index61 = 61;
    public static final int attrSet21Index3 = 3;
    public static final int attrSet30Index14 = 14;
    public static final int attrSet35Index12 = 12;
    public static final int attrSet75Index11 = 11;
    public static final int attrSet82Index3 = 3;
    public static final int attrSet130Index2 = 2;
    public static final int attrSet133Index10 = 10;
    /**
     * Follows attrSet133Index61 with no constants for positions 62 and 63, which hold 2130969703
     * and 2130969711. Position 64 is 2130969836.
     */
    public static final int attrSet133Index64 = 64;
    public static final int attrSet11Index0 = 0;
    public static final int attrSet21Index4 = 4;
    public static final int attrSet30Index15 = 15;
    public static final int attrSet35Index13 = 13;
    public static final int attrSet51Index0 = 0;
    public static final int attrSet75Index12 = 12;
    public static final int attrSet82Index4 = 4;
    public static final int attrSet130Index3 = 3;
    public static final int attrSet133Index11 = 11;
    public static final int attrSet133Index65 = 65;
    public static final int attrSet11Index1 = 1;
    public static final int attrSet21Index5 = 5;
    public static final int attrSet30Index16 = 16;
    public static final int attrSet35Index14 = 14;
    public static final int attrSet75Index13 = 13;
    public static final int attrSet116Index0 = 0;
    public static final int attrSet130Index4 = 4;
    public static final int attrSet133Index12 = 12;
    public static final int attrSet133Index66 = 66;
    public static final int attrSet11Index2 = 2;
    public static final int attrSet21Index6 = 6;
    public static final int attrSet30Index17 = 17;
    public static final int attrSet35Index15 = 15;
    public static final int attrSet75Index14 = 14;
    public static final int attrSet83Index0 = 0;
    public static final int attrSet116Index1 = 1;
    public static final int attrSet130Index5 = 5;
    public static final int attrSet133Index13 = 13;
    public static final int attrSet133Index67 = 67;
    public static final int attrSet11Index3 = 3;
    public static final int attrSet21Index7 = 7;
    public static final int attrSet30Index18 = 18;
    public static final int attrSet35Index16 = 16;
    public static final int attrSet75Index15 = 15;
    public static final int attrSet83Index1 = 1;
    public static final int attrSet116Index2 = 2;
    public static final int attrSet130Index6 = 6;
    public static final int attrSet133Index14 = 14;
    public static final int attrSet133Index68 = 68;
    public static final int attrSet11Index4 = 4;
    public static final int attrSet21Index8 = 8;
    public static final int attrSet30Index19 = 19;
    public static final int attrSet35Index17 = 17;
    public static final int attrSet75Index16 = 16;
    public static final int attrSet116Index3 = 3;
    public static final int attrSet130Index7 = 7;
    public static final int attrSet133Index15 = 15;
    public static final int attrSet133Index69 = 69;
    public static final int attrSet11Index5 = 5;
    public static final int attrSet30Index20 = 20;
    public static final int attrSet35Index18 = 18;
    public static final int attrSet55Index0 = 0;
    /**
     * Jumps from attrSet75Index16 (2130969678) to this position, skipping 17 and 18 (2130969703,
     * 2130969711). attrSet75[19] is 2130969855.
     */
    public static final int attrSet75Index19 = 19;
    public static final int attrSet84Index0 = 0;
    public static final int attrSet116Index4 = 4;
    public static final int attrSet130Index8 = 8;
    public static final int attrSet133Index16 = 16;
    public static final int attrSet133Index70 = 70;
    public static final int attrSet11Index6 = 6;
    public static final int attrSet30Index21 = 21;
    public static final int attrSet35Index19 = 19;
    public static final int attrSet55Index1 = 1;
    public static final int attrSet75Index20 = 20;
    public static final int attrSet84Index1 = 1;
    public static final int attrSet116Index5 = 5;
    public static final int attrSet130Index9 = 9;
    public static final int attrSet133Index17 = 17;
    public static final int attrSet133Index71 = 71;
    public static final int attrSet11Index7 = 7;
    public static final int attrSet30Index22 = 22;
    public static final int attrSet35Index20 = 20;
    public static final int attrSet55Index2 = 2;
    public static final int attrSet75Index21 = 21;
    public static final int attrSet116Index6 = 6;
    public static final int attrSet130Index10 = 10;
    public static final int attrSet133Index18 = 18;
    public static final int attrSet133Index72 = 72;
    public static final int attrSet11Index8 = 8;
    public static final int attrSet24Index0 = 0;
    public static final int attrSet30Index23 = 23;
    public static final int attrSet35Index21 = 21;
    public static final int attrSet116Index7 = 7;
    public static final int attrSet130Index11 = 11;
    public static final int attrSet133Index19 = 19;
    /**
     * The highest attrSet133 position, equal to attrSet133.length - 1, since that array has 74
     * elements. It selects 2130969870.
     */
    public static final int attrSet133Index73 = 73;
    public static final int attrSet24Index1 = 1;
    public static final int attrSet30Index24 = 24;
    public static final int attrSet35Index22 = 22;
    public static final int attrSet76Index0 = 0;
    public static final int attrSet86Index0 = 0;
    public static final int attrSet116Index8 = 8;
    public static final int attrSet130Index12 = 12;
    public static final int attrSet133Index20 = 20;
    public static final int attrSet24Index2 = 2;
    public static final int attrSet30Index25 = 25;
    public static final int attrSet35Index23 = 23;
    public static final int attrSet76Index1 = 1;
    public static final int attrSet86Index1 = 1;
    public static final int attrSet116Index9 = 9;
    public static final int attrSet130Index13 = 13;
    public static final int attrSet133Index21 = 21;
    /**
     * Selects attrSet134[0], which is 16842804. Constants name all three elements of attrSet134.
     */
    public static final int attrSet134Index0 = 0;
    public static final int attrSet13Index0 = 0;
    public static final int attrSet24Index3 = 3;
    public static final int attrSet30Index26 = 26;
    public static final int attrSet76Index2 = 2;
    public static final int attrSet86Index2 = 2;
    public static final int attrSet130Index14 = 14;
    public static final int attrSet133Index22 = 22;
    public static final int attrSet134Index1 = 1;
    public static final int attrSet13Index1 = 1;
    public static final int attrSet24Index4 = 4;
    public static final int attrSet30Index27 = 27;
    public static final int attrSet36Index0 = 0;
    public static final int attrSet76Index3 = 3;
    public static final int attrSet117Index0 = 0;
    public static final int attrSet130Index15 = 15;
    public static final int attrSet133Index23 = 23;
    public static final int attrSet134Index2 = 2;
    public static final int attrSet13Index2 = 2;
    public static final int attrSet24Index5 = 5;
    public static final int attrSet30Index28 = 28;
    public static final int attrSet36Index1 = 1;
    /**
     * Selects attrSet87[0], which is 16842804. attrSet86 and attrSet87 share their positions 1 and
     * 2 (16844159, 2130969369) and differ only at position 0.
     */
    public static final int attrSet87Index0 = 0;
    public static final int attrSet117Index1 = 1;
    public static final int attrSet130Index16 = 16;
    public static final int attrSet133Index24 = 24;
    public static final int attrSet24Index6 = 6;
    public static final int attrSet30Index29 = 29;
    /**
     * attrSet77 has no constant for position 0 (16843277) or position 6 (2130969576). This one
     * selects attrSet77[1], which is 2130968673.
     */
    public static final int attrSet77Index1 = 1;
    public static final int attrSet87Index1 = 1;
    public static final int attrSet117Index2 = 2;
    public static final int attrSet130Index17 = 17;
    public static final int attrSet133Index25 = 25;


    // Attribute sets.

    public static final int[] attrSet1 = {2130968664, 2130968671, 2130968672, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130968988, 2130969023, 2130969027, 2130969063, 2130969192, 2130969200, 2130969206,
            2130969207, 2130969211, 2130969233, 2130969255, 2130969391, 2130969571, 2130969634, 2130969642,
            2130969643, 2130969863, 2130969867, 2130970010, 2130970024};

    /**
     * A one-element set. Its value 16842931 is also the first element of attrSet44, attrSet69 and
     * attrSet102.
     */
    public static final int[] attrSet2 = {16842931};

    public static final int[] attrSet3 = {16843071};

    /**
     * Empty, so it has length 0 and no position constant can apply: any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSet4 = {};

    /**
     * Shares five of its six values with attrSet1, but at other positions. For example, 2130969192
     * is attrSet5[3] but attrSet1[13].
     */
    public static final int[] attrSet5 = {2130968664, 2130968671, 2130968853, 2130969192, 2130969867, 2130970024};

    public static final int[] attrSet6 = {2130969096, 2130969239};

    /**
     * The single value near 16.8 million comes before the values above 2.13 billion, so the list
     * stays in ascending order. Keeping that order means any new value changes the positions of
     * the elements after it.
     */
    public static final int[] attrSet7 = {16842994, 2130968754, 2130968757, 2130969376, 2130969377, 2130969566, 2130969743, 2130969754};

    public static final int[] attrSet8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] attrSet9 = {16842960, 16843161};

    public static final int[] attrSet10 = {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine elements, each named by attrSet11Index0 to attrSet11Index8. Position 3 holds
     * 2130969063, a value that also appears as attrSet47's only element and as attrSet48[1].
     */
    public static final int[] attrSet11 = {16842964, 16843919, 16844096, 2130969063, 2130969097, 2130969365, 2130969366, 2130969367,
            2130969853};

    public static final int[] attrSet12 = {2130969844, 2130969845, 2130969849, 2130969850};

    public static final int[] attrSet13 = {2130969359, 2130969360, 2130969361};

    /**
     * Also empty, with the same contents as attrSet4, but each array literal creates its own array
     * object, so the two fields do not refer to the same array.
     */
    public static final int[] attrSet14 = {};

    public static final int[] attrSet15 = {16843033, 2130969776, 2130970007, 2130970008};

    public static final int[] attrSet16 = {16843074, 2130970001, 2130970002, 2130970003};

    public static final int[] attrSet17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] attrSet18 = {16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969040, 2130969041,
            2130969043, 2130969045, 2130969047, 2130969048, 2130969049, 2130969051, 2130969069, 2130969131,
            2130969167, 2130969176, 2130969283, 2130969369, 2130969918, 2130969973};

    /**
     * No position constant in this class names an element of attrSet19.
     */
    public static final int[] attrSet19 = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968618, 2130968628, 2130968629, 2130968630, 2130968631, 2130968655,
            2130968726, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968759, 2130968760,
            2130968799, 2130968810, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873,
            2130968874, 2130968899, 2130968901, 2130968923, 2130968957, 2130969019, 2130969020, 2130969021,
            2130969029, 2130969034, 2130969056, 2130969057, 2130969060, 2130969061, 2130969062, 2130969206,
            2130969224, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969379, 2130969380,
            2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969600, 2130969601,
            2130969602, 2130969633, 2130969635, 2130969652, 2130969654, 2130969655, 2130969656, 2130969693,
            2130969696, 2130969697, 2130969698, 2130969764, 2130969765, 2130969874, 2130969941, 2130969943,
            2130969944, 2130969945, 2130969947, 2130969948, 2130969949, 2130969950, 2130969961, 2130969962,
            2130970027, 2130970028, 2130970031, 2130970032, 2130970082, 2130970105, 2130970106, 2130970107,
            2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114};

    /**
     * Every one of these 27 positions has an attrSet20IndexK constant, so any insertion here
     * renumbers named entries.
     */
    public static final int[] attrSet20 = {2130968653, 2130968665, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968691, 2130969208, 2130969209, 2130969282, 2130969480, 2130969484, 2130969579,
            2130969581, 2130970080, 2130970081};

    /**
     * Nine elements, with constants for positions 1 to 8 only.
     */
    public static final int[] attrSet21 = {16843065, 2130969197, 2130969234, 2130969494, 2130969736, 2130969738, 2130970040, 2130970043,
            2130970048};

    public static final int[] attrSet22 = {2130968620, 2130968673, 2130969063, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969121, 2130969201, 2130969489, 2130969570, 2130969592, 2130969594, 2130969595,
            2130969674};

    public static final int[] attrSet23 = {16843072, 2130968932, 2130969249, 2130969703, 2130969711};

    /**
     * Positions 14 to 16 hold 2130969420, 2130969421 and 2130969422, the same values attrSet61
     * holds at positions 0 to 2. The same value therefore has a different position constant
     * depending on the set.
     */
    public static final int[] attrSet24 = {16843039, 16843040, 16843840, 2130968673, 2130968704, 2130968705, 2130968706, 2130968707,
            2130968708, 2130968710, 2130968711, 2130968712, 2130968713, 2130969185, 2130969420, 2130969421,
            2130969422, 2130969592, 2130969594, 2130969595, 2130969599, 2130969703, 2130969711, 2130969735};

    public static final int[] attrSet25 = {2130968632};

    public static final int[] attrSet26 = {2130969651, 2130969734};

    public static final int[] attrSet27 = {16843071, 16843072, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
            2130968948, 2130968949, 2130968951, 2130968952, 2130968954};

    public static final int[] attrSet28 = {2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790,
            2130968791, 2130968792, 2130968793};

    public static final int[] attrSet29 = {16843016, 2130968796, 2130968797, 2130968798};

    /**
     * Forty-two elements. attrSet30Index41 selects the last, 2130969978.
     */
    public static final int[] attrSet30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968802, 2130968803,
            2130968807, 2130968808, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
            2130968818, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968830,
            2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969082,
            2130969198, 2130969212, 2130969216, 2130969678, 2130969703, 2130969711, 2130969740, 2130969963,
            2130969978};

    public static final int[] attrSet31 = {2130968801, 2130968822, 2130968823, 2130968824, 2130969700, 2130969755, 2130969756};

    public static final int[] attrSet32 = {2130969235, 2130969237, 2130969238};

    /**
     * Two elements, named by attrSet33Index0 and attrSet33Index1.
     */
    public static final int[] attrSet33 = {2130968842, 2130968845};

    public static final int[] attrSet34 = {2130968843, 2130969458, 2130969701};

    /**
     * Twenty-four elements, with a constant for every position from 0 to 23.
     */
    public static final int[] attrSet35 = {2130968857, 2130968858, 2130968859, 2130968955, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969114, 2130969178, 2130969483, 2130969687,
            2130969689, 2130969854, 2130970010, 2130970012, 2130970013, 2130970020, 2130970023, 2130970026};

    public static final int[] attrSet36 = {2130969297, 2130969298};

    public static final int[] attrSet37 = {16843173, 16843551, 16844359, 2130968633, 2130969278};

    public static final int[] attrSet38 = {16843015, 2130968751, 2130968762, 2130968763};

    /**
     * Opens with 27 values below 2.13 billion, so its first 2130968xxx value, 2130968638, sits at
     * position 27.
     */
    public static final int[] attrSet39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641,
            2130968693, 2130968694, 2130968695, 2130968795, 2130968937, 2130968938, 2130969038, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164,
            2130969165, 2130969188, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969357, 2130969364, 2130969559, 2130969560, 2130969608, 2130969619, 2130969626,
            2130969646, 2130969647, 2130969648, 2130970051, 2130970053, 2130970055, 2130970087};

    /**
     * Opens with 25 lower values, so 2130968693 sits at position 25 here. In attrSet39 the same
     * value is at position 29, and in attrSet42 at position 31, because those sets have different
     * leading runs.
     */
    public static final int[] attrSet40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695,
            2130968795, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968934, 2130968937,
            2130968938, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162,
            2130969163, 2130969164, 2130969165, 2130969188, 2130969291, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969358, 2130969364};

    public static final int[] attrSet41 = {2130968940, 2130969624};

    /**
     * Opens with 29 lower values, two more than attrSet39, because 16843189 and 16843190 come
     * after 16843072.
     */
    public static final int[] attrSet42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968638, 2130968641, 2130968693, 2130968694, 2130968695, 2130968795, 2130968933, 2130968937,
            2130968938, 2130969017, 2130969038, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969188, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969357, 2130969364, 2130969559, 2130969560, 2130969608,
            2130969619, 2130969626, 2130969648, 2130970053, 2130970055};

    public static final int[] attrSet43 = {2130969277, 2130969852};

    public static final int[] attrSet44 = {16842931, 2130969294, 2130969295, 2130969296, 2130969345, 2130969355, 2130969356};

    public static final int[] attrSet45 = {2130968652, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989,
            2130968990, 2130968991, 2130969491};

    public static final int[] attrSet46 = {2130968648, 2130968649, 2130968692, 2130968866, 2130969046, 2130969184, 2130969763, 2130969985};

    /**
     * A one-element set holding 2130969063.
     */
    public static final int[] attrSet47 = {2130969063};

    public static final int[] attrSet48 = {2130968856, 2130969063, 2130969107, 2130969108, 2130969198, 2130969740, 2130969744};

    /**
     * Two elements, both named. attrSet51 holds only this set's element at position 0, 2130968702.
     */
    public static final int[] attrSet49 = {2130968702, 2130968703};

    public static final int[] attrSet50 = {16842766, 2130968673, 2130968674, 2130968725, 2130969063, 2130969082, 2130969122, 2130969123,
            2130969198, 2130969210, 2130969482, 2130969640, 2130969678, 2130969703, 2130969711, 2130969740,
            2130970075};

    /**
     * Its single value equals attrSet49[0], and attrSet51Index0 selects it.
     */
    public static final int[] attrSet51 = {2130968702};

    public static final int[] attrSet52 = {2130969266, 2130969370};

    public static final int[] attrSet53 = {2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174};

    public static final int[] attrSet54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969166, 2130969175, 2130969176, 2130969177,
            2130970061};

    public static final int[] attrSet55 = {16843017, 16843264, 2130969180};

    /**
     * Position 1 holds 16842960. Because of that, 16842961 is at position 2 here but at position 1
     * in attrSet57.
     */
    public static final int[] attrSet56 = {16842755, 16842960, 16842961};

    /**
     * Same as attrSet56 without 16842960, so its second element sits one position earlier than in
     * attrSet56.
     */
    public static final int[] attrSet57 = {16842755, 16842961};

    /**
     * Twelve values, all below 2.13 billion, with no position constants.
     */
    public static final int[] attrSet58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static final int[] attrSet59 = {16843173, 16844052};

    public static final int[] attrSet60 = {2130968635, 2130968722, 2130968744, 2130968956, 2130968977, 2130969225, 2130969226, 2130969227,
            2130969229, 2130969590, 2130969680, 2130969681, 2130969683, 2130970098};

    public static final int[] attrSet61 = {2130969420, 2130969421, 2130969422, 2130969592, 2130969594, 2130969595, 2130969597, 2130969599};

    public static final int[] attrSet62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968981, 2130969183, 2130969559, 2130969561, 2130970051, 2130970053,
            2130970055};

    /**
     * Has the same length (21) as attrSet65 and shares its first 16 elements. At 16 to 20 it holds
     * 2130970100 to 2130970104, while attrSet65 holds 2130970099 to 2130970103.
     */
    public static final int[] attrSet63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968981, 2130969183, 2130969559, 2130969561, 2130970053, 2130970055, 2130970100,
            2130970101, 2130970102, 2130970103, 2130970104};

    public static final int[] attrSet64 = {2130968981, 2130969038, 2130969183, 2130969275, 2130969561, 2130969608, 2130969614, 2130969615,
            2130969616, 2130969617, 2130969757, 2130970053};

    /**
     * Compared with attrSet63, every tail value from position 16 onward is one lower: 2130970099
     * to 2130970103 against 2130970100 to 2130970104.
     */
    public static final int[] attrSet65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968981, 2130969183, 2130969559, 2130969561, 2130970053, 2130970055, 2130970099,
            2130970100, 2130970101, 2130970102, 2130970103};

    public static final int[] attrSet66 = {2130969183, 2130969561, 2130969562, 2130969563, 2130969582, 2130969584, 2130969585, 2130970058,
            2130970059, 2130970060, 2130970084, 2130970085, 2130970086};

    public static final int[] attrSet67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968693, 2130968694, 2130968695, 2130968795, 2130968937, 2130968938, 2130969188, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969348, 2130969349,
            2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969364, 2130969481,
            2130969486, 2130969493, 2130969497};

    public static final int[] attrSet68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969027, 2130969032, 2130969487, 2130969739};

    public static final int[] attrSet69 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] attrSet70 = {2130969232, 2130969236};

    public static final int[] attrSet71 = {16843436, 16843437};

    /**
     * Five elements, named by attrSet72Index0 to attrSet72Index4.
     */
    public static final int[] attrSet72 = {2130968666, 2130968667, 2130968668, 2130968669, 2130968673};

    public static final int[] attrSet73 = {2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435};

    /**
     * Seven elements, all named by attrSet74Index0 to attrSet74Index6.
     */
    public static final int[] attrSet74 = {16843296, 16843916, 2130969055, 2130969747, 2130969748, 2130969749, 2130969750};

    /**
     * Twenty-two elements. The constants skip positions 17 and 18 and name 19 to 21.
     */
    public static final int[] attrSet75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968965,
            2130969063, 2130969211, 2130969213, 2130969214, 2130969215, 2130969217, 2130969218, 2130969678,
            2130969703, 2130969711, 2130969855, 2130969856, 2130970025};

    public static final int[] attrSet76 = {16842766, 2130968800, 2130969700, 2130969756};

    /**
     * Eleven elements. Constants exist for positions 1 to 5 and 7 to 10.
     */
    public static final int[] attrSet77 = {16843277, 2130968673, 2130968997, 2130968998, 2130968999, 2130969000, 2130969576, 2130969653,
            2130970116, 2130970117, 2130970118};

    public static final int[] attrSet78 = {16843191, 16843192, 16843193, 16843194, 2130969247, 2130969259, 2130969260, 2130969267,
            2130969268, 2130969273};

    public static final int[] attrSet79 = {16843237, 2130968778, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130969678,
            2130969703, 2130969711, 2130969846, 2130969855, 2130969856};

    public static final int[] attrSet80 = {16843015, 2130968751, 2130968753, 2130968755, 2130968756, 2130968762, 2130968794, 2130968809,
            2130969085, 2130969092, 2130970077};

    public static final int[] attrSet81 = {2130969847, 2130969848};

    public static final int[] attrSet82 = {2130969028, 2130969030, 2130969031, 2130969033, 2130969284};

    /**
     * Two elements. Its value at position 1, 2130970077, is also attrSet128's only element and
     * attrSet80[10].
     */
    public static final int[] attrSet83 = {2130968762, 2130970077};

    public static final int[] attrSet84 = {2130969703, 2130969711};

    public static final int[] attrSet85 = {2130969988, 2130969989, 2130969990, 2130969991, 2130970044, 2130970045, 2130970046};

    /**
     * Same length as attrSet87, and it matches attrSet87 from position 1 onward. Its first element
     * is 16843958 rather than 16842804.
     */
    public static final int[] attrSet86 = {16843958, 16844159, 2130969369};

    public static final int[] attrSet87 = {16842804, 16844159, 2130969369};

    public static final int[] attrSet88 = {2130968673, 2130968844, 2130969276};

    /**
     * Five elements, all named.
     */
    public static final int[] attrSet89 = {2130969392, 2130969394, 2130969570, 2130969864, 2130970011};

    public static final int[] attrSet90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] attrSet91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968634, 2130968941,
            2130969217, 2130969218, 2130969580, 2130969737, 2130970034};

    public static final int[] attrSet92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969639, 2130969857};

    public static final int[] attrSet93 = {2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503};

    public static final int[] attrSet94 = {2130968638, 2130968641, 2130969038, 2130969558, 2130969560, 2130969608, 2130969646, 2130969647,
            2130969648, 2130970053};

    public static final int[] attrSet95 = {2130969583, 2130969586};

    public static final int[] attrSet96 = {2130968645, 2130968978, 2130969291, 2130969519, 2130969559, 2130969741};

    public static final int[] attrSet97 = {2130969009, 2130969292};

    public static final int[] attrSet98 = {2130969915, 2130969916, 2130969917};

    public static final int[] attrSet99 = {16843093, 16843097, 16843173, 2130969419, 2130969703};

    public static final int[] attrSet100 = {2130968616, 2130968673, 2130969063, 2130969245, 2130969246, 2130969251, 2130969252, 2130969256,
            2130969257, 2130969258, 2130969270, 2130969271, 2130969272, 2130969273, 2130969281, 2130969488};

    public static final int[] attrSet101 = {2130969191, 2130969254, 2130969490, 2130969592, 2130969597, 2130969599, 2130969703, 2130969711};

    public static final int[] attrSet102 = {16842931, 16842964, 16842973, 16843039, 2130968728, 2130969030, 2130969031, 2130969053,
            2130969063, 2130969191, 2130969246, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969269, 2130969271, 2130969273, 2130969274, 2130969488, 2130969703, 2130969711, 2130969858,
            2130969859, 2130969860, 2130969861, 2130970035};

    public static final int[] attrSet103 = {2130968841, 2130969913};

    public static final int[] attrSet104 = {2130968654, 2130969035, 2130969036, 2130969037, 2130969368, 2130969477, 2130969485, 2130969565,
            2130969574, 2130969588, 2130969679, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775,
            2130970036, 2130970037, 2130970038};

    public static final int[] attrSet105 = {16843126, 16843465, 2130969589};

    public static final int[] attrSet106 = {2130969843};

    public static final int[] attrSet107 = {16842972, 16843551, 2130969333, 2130969559, 2130970087};

    /**
     * Its single value 2130969458 is also attrSet34[1].
     */
    public static final int[] attrSet108 = {2130969458};

    public static final int[] attrSet109 = {2130969495, 2130970079};

    public static final int[] attrSet110 = {2130969591, 2130969598};

    public static final int[] attrSet111 = {16842948, 16842987, 16842993, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
            2130969293, 2130969677, 2130969762, 2130969833};

    public static final int[] attrSet112 = {2130969240};

    /**
     * A one-element set, named by attrSet113Index0.
     */
    public static final int[] attrSet113 = {2130968709};

    public static final int[] attrSet114 = {16842804, 16843087, 16843088, 2130968673, 2130969010, 2130969013, 2130969063, 2130969179,
            2130969199, 2130969570, 2130969855, 2130969856, 2130970009};

    public static final int[] attrSet115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640,
            2130968656, 2130968663, 2130968673, 2130968846, 2130968931, 2130969012, 2130969186, 2130969191,
            2130969199, 2130969219, 2130969290, 2130969649, 2130969650, 2130969690, 2130969691, 2130969692,
            2130969862, 2130969871, 2130970076, 2130970088};

    /**
     * Ten elements, named by attrSet116Index0 to attrSet116Index9.
     */
    public static final int[] attrSet116 = {2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968966, 2130968967, 2130968968,
            2130968969, 2130968970};

    /**
     * Positions 0 to 6 run from 2130968948 to 2130968954 without gaps. This is the range attrSet27
     * holds at positions 8 to 12, except that attrSet27 leaves out 2130968950 and 2130968953.
     */
    public static final int[] attrSet117 = {2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130969703,
            2130969711, 2130969855, 2130969856};

    /**
     * Eight elements. Its constants name positions 2 to 6.
     */
    public static final int[] attrSet118 = {16843039, 16843040, 16843840, 2130968673, 2130968704, 2130968959, 2130969703, 2130969711};

    public static final int[] attrSet119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969189, 2130969190, 2130969279, 2130969280,
            2130969496, 2130969986, 2130969987, 2130969992, 2130969993, 2130969994, 2130969998, 2130969999,
            2130970000, 2130970004, 2130970005, 2130970006, 2130970040, 2130970041, 2130970042, 2130970047};

    public static final int[] attrSet120 = {2130969759, 2130969760, 2130969761};

    /**
     * Ten elements, all named by attrSet121Index0 to attrSet121Index9.
     */
    public static final int[] attrSet121 = {16843039, 2130968614, 2130968642, 2130968670, 2130968673, 2130968674, 2130969063, 2130969478,
            2130969703, 2130969711};

    public static final int[] attrSet122 = {16842930, 16843126, 16843131, 16843362, 2130969634};

    public static final int[] attrSet123 = {16842960, 2130968939};

    /**
     * Holds the same six values as attrSet8, in the same order, but as a separate array object.
     */
    public static final int[] attrSet124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * A one-element set holding 16843161, which also appears as attrSet9[1] and attrSet10[0].
     */
    public static final int[] attrSet125 = {16843161};

    public static final int[] attrSet126 = {2130969014};

    public static final int[] attrSet127 = {16843044, 16843045, 16843074, 2130969742, 2130969770, 2130969872, 2130969873, 2130969875,
            2130969995, 2130969996, 2130969997, 2130970039, 2130970049, 2130970050};

    public static final int[] attrSet128 = {2130970077};

    public static final int[] attrSet129 = {16842754, 16842994, 16843087};

    /**
     * Twenty-seven elements, each one named by an attrSet130IndexK constant.
     */
    public static final int[] attrSet130 = {2130969876, 2130969878, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885,
            2130969886, 2130969887, 2130969888, 2130969889, 2130969892, 2130969894, 2130969895, 2130969896,
            2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969906, 2130969907,
            2130969909, 2130969911, 2130969912};

    /**
     * Sixteen elements. Its constants cover positions 0 to 10, 12 and 14.
     */
    public static final int[] attrSet131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969167, 2130969176, 2130969918, 2130969973};

    /**
     * A one-element set, named by attrSet132Index0.
     */
    public static final int[] attrSet132 = {2130969968};

    /**
     * Seventy-four elements, the largest set with position constants here. They name positions 0
     * to 61 and 64 to 73.
     */
    public static final int[] attrSet133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968733, 2130968734,
            2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742,
            2130968743, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968979,
            2130968980, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969093,
            2130969094, 2130969098, 2130969193, 2130969194, 2130969195, 2130969196, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969621,
            2130969622, 2130969623, 2130969636, 2130969637, 2130969638, 2130969703, 2130969711, 2130969836,
            2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969868, 2130969869,
            2130969870};

    /**
     * Three elements, all named.
     */
    public static final int[] attrSet134 = {16842804, 2130969080, 2130969081};

    public static final int[] attrSet135 = {16842927, 16843072, 2130968752, 2130968854, 2130968855, 2130968942, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968947, 2130969391, 2130969393, 2130969479, 2130969488, 2130969568,
            2130969569, 2130969634, 2130969863, 2130969865, 2130969866, 2130970010, 2130970014, 2130970015,
            2130970016, 2130970017, 2130970018, 2130970019, 2130970021, 2130970022};

    public static final int[] attrSet136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673};

    public static final int[] attrSet137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970051};

    public static final int[] attrSet138 = {16842960, 2130968662, 2130968935, 2130968936, 2130969058, 2130969292, 2130969556, 2130969608,
            2130969834, 2130970052, 2130970054};

    public static final int[] attrSet139 = {2130968939, 2130969670, 2130969671, 2130969672, 2130969673};

    public static final int[] attrSet140 = {16842752, 16842970, 2130969593, 2130969596, 2130969984};

    public static final int[] attrSet141 = {16842964, 2130968673, 2130968674};

    /**
     * A one-element set. Its value 16842948 is also the first element of attrSet39, attrSet40,
     * attrSet42, attrSet67 and attrSet111.
     */
    public static final int[] attrSet142 = {16842948};

    /**
     * Three values with no position constants. 16842960 and 16842994 also appear in other sets,
     * for example attrSet56[1] and attrSet7[0].
     */
    public static final int[] attrSet143 = {16842960, 16842994, 16842995};

}
