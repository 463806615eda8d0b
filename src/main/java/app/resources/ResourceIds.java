/*
 * Public static data with no methods: small ints that are zero-based positions into attribute id
 * arrays, the int arrays of attribute ids themselves, and four drawable ids copied from app.R when
 * the class is initialized. Callers read the fields by name. Nothing in this class records which
 * array an index constant goes with, and nothing checks that a constant is in range. An index is
 * valid only against the array it is used with, and only when it is smaller than that array's
 * length. Every field is non-final, so values are read at run time rather than inlined, and a
 * write from any class is seen by all readers.
 */
package app.resources;

// Styleable attribute id arrays and the attribute index constants used with them.
public final class ResourceIds {
    /**
     * Each index constant is a zero-based position, so it is in range only when it is smaller than
     * the length of the array it is used with. intIdA0 = 15 selects the sixteenth id and needs an
     * array of at least 16 ids, which rules out styleableLowE (6 ids) and styleableLowF (2 ids).
     */
    public static int intIdA0 = 15;
    /**
     * At 39, this constant needs an array of at least 40 ids. styleableLowA (29) and styleableD
     * (22) are too short for it, while styleableO0, with 42, is long enough.
     */
    public static int intIdA1 = 39;
    public static int intIdA3 = 12;
    public static int intIdA6 = 7;
    /**
     * Holds 15, the same value as intIdA0. Equal values are interchangeable only against the same
     * array: position 15 of one array and position 15 of another can hold different ids, so one
     * constant must not replace another just because the numbers match.
     */
    public static int intIdA7 = 15;
    /**
     * intIdA8 to intIdE8 run from 69 to 73, so any array they index needs at least 74 ids.
     * styleableLowK7 holds exactly 74 (positions 0 to 73) and styleableY2x holds 76; most arrays
     * here are far shorter.
     */
    public static int intIdA8 = 69;
    public static int intIdB0 = 16;
    public static int intIdB1 = 40;
    /**
     * Zero picks the first id. It is in range for every array in this class except styleableLowD
     * and styleableLowZ, which are empty and have no position 0.
     */
    public static int intIdB2 = 0;
    public static int intIdB3 = 13;
    public static int intIdB4 = 0;
    public static int intIdB6 = 8;
    public static int intIdB7 = 16;
    public static int intIdB8 = 70;
    public static int intIdC0 = 17;
    public static int intIdC1 = 41;
    public static int intIdC2 = 1;
    public static int intIdC3 = 14;
    public static int intIdC4 = 1;
    public static int intIdC6 = 9;
    public static int intIdC7 = 17;
    public static int intIdC8 = 71;
    public static int intIdD0 = 18;
    public static int intIdD3 = 15;
    /**
     * In letter order, intIdD5 through intIdM5 step by one from 0 to 9. If these are used against
     * one array, inserting an id before any of these positions means raising every later constant
     * by one so that each still names the same id.
     */
    public static int intIdD5 = 0;
    public static int intIdD6 = 10;
    public static int intIdD7 = 18;
    public static int intIdD8 = 72;
    public static int intIdE0 = 19;
    public static int intIdE3 = 16;
    public static int intIdE4 = 0;
    public static int intIdE5 = 1;
    public static int intIdE6 = 11;
    public static int intIdE7 = 19;
    public static int intIdE8 = 73;
    public static int intIdF0 = 20;
    public static int intIdF2 = 0;
    public static int intIdF3 = 19;
    public static int intIdF4 = 1;
    public static int intIdF5 = 2;
    public static int intIdF6 = 12;
    public static int intIdF7 = 20;
    /**
     * intIdG through intIdZ step by one from 0 to 19 with no gap, so an array indexed by all
     * twenty needs at least 20 ids. A shorter array, such as styleableLowE with 6, would leave
     * intIdM onward out of range.
     */
    public static int intIdG = 0;
    public static int intIdG0 = 21;
    public static int intIdG1 = 0;
    public static int intIdG3 = 20;
    public static int intIdG5 = 3;
    public static int intIdG6 = 13;
    public static int intIdG7 = 21;
    /**
     * intIdG8, intIdH8 and intIdI8 hold 0, 1 and 2, well below the 41 to 73 held by the other
     * names ending in 8. The ending of a name therefore does not place a constant in that higher
     * range.
     */
    public static int intIdG8 = 0;
    public static int intIdH = 1;
    /**
     * Holds 23 while intIdG0 holds 21, so letter order among these names does not always step by
     * one. Read each value; do not infer it from its neighbours.
     */
    public static int intIdH0 = 23;
    public static int intIdH1 = 1;
    public static int intIdH3 = 21;
    public static int intIdH5 = 4;
    public static int intIdH6 = 14;
    public static int intIdH7 = 22;
    public static int intIdH8 = 1;
    public static int intIdI = 2;
    public static int intIdI4 = 0;
    public static int intIdI5 = 5;
    public static int intIdI6 = 15;
    public static int intIdI7 = 23;
    public static int intIdI8 = 2;
    public static int intIdJ = 3;
    public static int intIdJ1 = 0;
    public static int intIdJ3 = 0;
    public static int intIdJ4 = 1;
    public static int intIdJ5 = 6;
    public static int intIdJ6 = 16;
    public static int intIdJ7 = 24;
    public static int intIdK = 4;
    public static int intIdK1 = 1;
    public static int intIdK2 = 0;
    public static int intIdK3 = 1;
    public static int intIdK4 = 2;
    public static int intIdK5 = 7;
    public static int intIdK6 = 17;
    public static int intIdK7 = 25;
    public static int intIdL = 5;
    public static int intIdL1 = 2;
    public static int intIdL2 = 1;
    public static int intIdL3 = 2;
    public static int intIdL5 = 8;
    public static int intIdL6 = 18;
    public static int intIdL7 = 26;
    public static int intIdM = 6;
    public static int intIdM0 = 0;
    public static int intIdM2 = 2;
    public static int intIdM3 = 3;
    public static int intIdM4 = 0;
    public static int intIdM5 = 9;
    public static int intIdM6 = 19;
    public static int intIdM7 = 27;
    public static int intIdN = 7;
    public static int intIdN1 = 0;
    public static int intIdN4 = 1;
    public static int intIdN6 = 20;
    public static int intIdN7 = 28;
    public static int intIdO = 8;
    public static int intIdO1 = 1;
    public static int intIdO3 = 1;
    public static int intIdO4 = 2;
    public static int intIdO6 = 21;
    public static int intIdO7 = 29;
    public static int intIdP = 9;
    public static int intIdP0 = 0;
    public static int intIdP1 = 2;
    public static int intIdP3 = 2;
    public static int intIdP5 = 2;
    public static int intIdP6 = 22;
    public static int intIdP7 = 30;
    public static int intIdQ = 10;
    public static int intIdQ0 = 1;
    public static int intIdQ1 = 3;
    public static int intIdQ3 = 3;
    public static int intIdQ4 = 0;
    public static int intIdQ5 = 3;
    public static int intIdQ6 = 23;
    public static int intIdQ7 = 31;
    public static int intIdR = 11;
    public static int intIdR0 = 3;
    public static int intIdR1 = 4;
    public static int intIdR3 = 4;
    public static int intIdR4 = 1;
    public static int intIdR5 = 4;
    public static int intIdR6 = 24;
    public static int intIdR7 = 32;
    public static int intIdS = 12;
    public static int intIdS0 = 4;
    public static int intIdS1 = 5;
    public static int intIdS3 = 5;
    public static int intIdS4 = 2;
    public static int intIdS5 = 5;
    public static int intIdS6 = 25;
    public static int intIdS7 = 33;
    public static int intIdT = 13;
    public static int intIdT0 = 5;
    public static int intIdT1 = 6;
    public static int intIdT3 = 7;
    public static int intIdT5 = 6;
    public static int intIdT6 = 26;
    public static int intIdT7 = 34;
    public static int intIdU = 14;
    public static int intIdU0 = 6;
    public static int intIdU1 = 7;
    public static int intIdU3 = 8;
    public static int intIdU4 = 0;
    public static int intIdU7 = 35;
    public static int intIdV = 15;
    public static int intIdV0 = 7;
    public static int intIdV1 = 8;
    public static int intIdV3 = 9;
    public static int intIdV4 = 1;
    /**
     * intIdV6 to intIdZ6 give 0 to 4, intIdLowY6 and intIdLowZ6 give 5 and 6, and intIdA6 to
     * intIdT6 go on from 7 to 26. Together these 27 constants cover each position from 0 to 26
     * exactly once, so an array indexed by all of them needs at least 27 ids.
     */
    public static int intIdV6 = 0;
    public static int intIdV7 = 36;
    public static int intIdW = 16;
    public static int intIdW0 = 8;
    public static int intIdW1 = 9;
    public static int intIdW3 = 10;
    public static int intIdW4 = 2;
    public static int intIdW6 = 1;
    public static int intIdW7 = 37;
    public static int intIdX = 17;
    public static int intIdX0 = 9;
    public static int intIdX1 = 10;
    public static int intIdX4 = 3;
    public static int intIdX5 = 0;
    public static int intIdX6 = 2;
    public static int intIdX7 = 38;
    public static int intIdY = 18;
    public static int intIdY0 = 10;
    public static int intIdY1 = 11;
    public static int intIdY3 = 0;
    public static int intIdY4 = 4;
    public static int intIdY5 = 1;
    public static int intIdY6 = 3;
    public static int intIdY7 = 39;
    public static int intIdZ = 19;
    public static int intIdZ0 = 11;
    public static int intIdZ1 = 12;
    public static int intIdZ3 = 1;
    public static int intIdZ5 = 2;
    public static int intIdZ6 = 4;
    public static int intIdZ7 = 40;
    /**
     * intIdLowA0 to intIdLowG0 step from 20 to 26, which overlaps the 20, 21 and 23 held by
     * intIdF0 to intIdH0. This value, 20, is also the value of intIdF0.
     */
    public static int intIdLowA0 = 20;
    public static int intIdLowA1 = 12;
    public static int intIdLowA2 = 13;
    public static int intIdLowA4 = 2;
    public static int intIdLowA6 = 3;
    public static int intIdLowA7 = 5;
    public static int intIdLowA8 = 41;
    public static int intIdLowB0 = 21;
    public static int intIdLowB1 = 13;
    public static int intIdLowB2 = 14;
    public static int intIdLowB4 = 3;
    public static int intIdLowB6 = 4;
    public static int intIdLowB7 = 6;
    public static int intIdLowB8 = 42;
    public static int intIdLowC0 = 22;
    public static int intIdLowC1 = 14;
    public static int intIdLowC2 = 15;
    public static int intIdLowC4 = 4;
    public static int intIdLowC6 = 5;
    public static int intIdLowC7 = 7;
    public static int intIdLowC8 = 43;
    public static int intIdLowD0 = 23;
    public static int intIdLowD1 = 15;
    public static int intIdLowD2 = 16;
    public static int intIdLowD4 = 5;
    public static int intIdLowD6 = 6;
    public static int intIdLowD7 = 8;
    public static int intIdLowD8 = 44;
    public static int intIdLowE0 = 24;
    public static int intIdLowE1 = 16;
    public static int intIdLowE2 = 17;
    public static int intIdLowE4 = 6;
    public static int intIdLowE6 = 7;
    public static int intIdLowE7 = 9;
    public static int intIdLowE8 = 45;
    public static int intIdLowF0 = 25;
    public static int intIdLowF1 = 17;
    public static int intIdLowF2 = 18;
    public static int intIdLowF4 = 7;
    public static int intIdLowF6 = 8;
    public static int intIdLowF7 = 10;
    public static int intIdLowF8 = 46;
    public static int intIdLowG0 = 26;
    public static int intIdLowG1 = 18;
    public static int intIdLowG2 = 19;
    /**
     * intIdLowG3 to intIdLowM3 step by one from 0 to 6, so an array indexed by all seven needs at
     * least 7 ids.
     */
    public static int intIdLowG3 = 0;
    public static int intIdLowG4 = 8;
    public static int intIdLowG6 = 9;
    public static int intIdLowG7 = 12;
    public static int intIdLowG8 = 47;
    public static int intIdLowH1 = 19;
    public static int intIdLowH2 = 20;
    public static int intIdLowH3 = 1;
    public static int intIdLowH4 = 9;
    public static int intIdLowH7 = 14;
    public static int intIdLowH8 = 48;
    public static int intIdLowI1 = 20;
    public static int intIdLowI2 = 21;
    public static int intIdLowI3 = 2;
    public static int intIdLowI8 = 49;
    public static int intIdLowJ1 = 21;
    public static int intIdLowJ2 = 22;
    public static int intIdLowJ3 = 3;
    /**
     * intIdLowJ7 and intIdLowL7 both hold 0. intIdLowA7 to intIdLowF7 give 5 to 10, and intIdLowQ7
     * to intIdLowV7 also give 5 to 10, so the same position number appears under several names
     * ending in 7.
     */
    public static int intIdLowJ7 = 0;
    public static int intIdLowJ8 = 50;
    public static int intIdLowK1 = 22;
    public static int intIdLowK2 = 23;
    public static int intIdLowK3 = 4;
    public static int intIdLowK4 = 0;
    public static int intIdLowK8 = 51;
    public static int intIdLowL = 0;
    public static int intIdLowL0 = 0;
    public static int intIdLowL1 = 23;
    public static int intIdLowL3 = 5;
    public static int intIdLowL4 = 1;
    /**
     * From here, intIdLowL7 to intIdLowZ7 count 0 to 14, and intIdA7 to intIdZ7 continue from 15
     * to 40 without a gap, 41 positions in all. An array reached through every one of them needs
     * at least 41 ids.
     */
    public static int intIdLowL7 = 0;
    public static int intIdLowL8 = 52;
    public static int intIdLowM = 1;
    public static int intIdLowM0 = 1;
    public static int intIdLowM1 = 24;
    public static int intIdLowM2 = 0;
    public static int intIdLowM3 = 6;
    public static int intIdLowM4 = 2;
    public static int intIdLowM7 = 1;
    public static int intIdLowM8 = 53;
    public static int intIdLowN = 2;
    public static int intIdLowN0 = 2;
    public static int intIdLowN1 = 25;
    public static int intIdLowN2 = 1;
    public static int intIdLowN4 = 3;
    public static int intIdLowN7 = 2;
    public static int intIdLowN8 = 54;
    public static int intIdLowO = 3;
    public static int intIdLowO0 = 3;
    public static int intIdLowO1 = 26;
    /**
     * Restarts at 0: intIdLowO3 to intIdLowZ3 count 0 to 11, while intIdLowG3 to intIdLowM3
     * already counted 0 to 6. Each zero-based run is valid only against an array long enough for
     * its own highest value, 11 for this run and 6 for the earlier one.
     */
    public static int intIdLowO3 = 0;
    public static int intIdLowO4 = 4;
    public static int intIdLowO7 = 3;
    public static int intIdLowO8 = 55;
    public static int intIdLowP = 4;
    public static int intIdLowP0 = 4;
    public static int intIdLowP1 = 27;
    public static int intIdLowP3 = 1;
    public static int intIdLowP4 = 6;
    public static int intIdLowP6 = 0;
    public static int intIdLowP7 = 4;
    public static int intIdLowP8 = 56;
    public static int intIdLowQ = 5;
    public static int intIdLowQ0 = 5;
    public static int intIdLowQ1 = 28;
    public static int intIdLowQ3 = 2;
    public static int intIdLowQ4 = 7;
    public static int intIdLowQ6 = 1;
    public static int intIdLowQ7 = 5;
    public static int intIdLowQ8 = 57;
    public static int intIdLowR = 6;
    public static int intIdLowR0 = 6;
    public static int intIdLowR1 = 29;
    public static int intIdLowR3 = 3;
    public static int intIdLowR4 = 8;
    public static int intIdLowR6 = 2;
    public static int intIdLowR7 = 6;
    public static int intIdLowR8 = 58;
    public static int intIdLowS = 7;
    public static int intIdLowS0 = 7;
    public static int intIdLowS1 = 30;
    public static int intIdLowS3 = 4;
    public static int intIdLowS4 = 9;
    public static int intIdLowS5 = 0;
    public static int intIdLowS7 = 7;
    public static int intIdLowS8 = 59;
    public static int intIdLowT = 8;
    public static int intIdLowT0 = 8;
    public static int intIdLowT1 = 31;
    public static int intIdLowT3 = 5;
    public static int intIdLowT4 = 10;
    public static int intIdLowT6 = 0;
    public static int intIdLowT7 = 8;
    public static int intIdLowT8 = 60;
    public static int intIdLowU0 = 9;
    public static int intIdLowU1 = 32;
    public static int intIdLowU3 = 6;
    public static int intIdLowU6 = 1;
    public static int intIdLowU7 = 9;
    public static int intIdLowU8 = 61;
    public static int intIdLowV0 = 10;
    public static int intIdLowV1 = 33;
    public static int intIdLowV3 = 7;
    public static int intIdLowV6 = 2;
    public static int intIdLowV7 = 10;
    /**
     * Jumps from 61 (intIdLowU8) to 64, and none of these constants holds 62 or 63. The number of
     * constants in this run therefore understates the positions it spans: an array used with
     * intIdLowZ8 = 68 still needs at least 69 ids.
     */
    public static int intIdLowV8 = 64;
    /**
     * intIdLowW, intIdLowX and intIdLowY restart at 0, 1 and 2 after intIdLowL to intIdLowT
     * counted 0 to 8. Two constants that both hold 0 each name the first id of their own array,
     * and those are the same id only if the arrays begin with the same id.
     */
    public static int intIdLowW = 0;
    public static int intIdLowW0 = 11;
    public static int intIdLowW1 = 34;
    public static int intIdLowW3 = 8;
    public static int intIdLowW4 = 0;
    public static int intIdLowW5 = 0;
    public static int intIdLowW6 = 3;
    public static int intIdLowW7 = 11;
    public static int intIdLowW8 = 65;
    public static int intIdLowX = 1;
    public static int intIdLowX0 = 12;
    public static int intIdLowX1 = 35;
    public static int intIdLowX3 = 9;
    public static int intIdLowX4 = 1;
    public static int intIdLowX6 = 4;
    public static int intIdLowX7 = 12;
    public static int intIdLowX8 = 66;
    public static int intIdLowY = 2;
    public static int intIdLowY0 = 13;
    public static int intIdLowY1 = 36;
    public static int intIdLowY3 = 10;
    public static int intIdLowY4 = 2;
    public static int intIdLowY6 = 5;
    public static int intIdLowY7 = 13;
    public static int intIdLowY8 = 67;
    public static int intIdLowZ0 = 14;
    public static int intIdLowZ1 = 37;
    public static int intIdLowZ3 = 11;
    public static int intIdLowZ4 = 3;
    public static int intIdLowZ5 = 0;
    public static int intIdLowZ6 = 6;
    public static int intIdLowZ7 = 14;
    public static int intIdLowZ8 = 68;
    /**
     * Holds 29 ids, at positions 0 to 28, so an index such as intIdA1 = 39 or intIdLowA8 = 41 is
     * out of range against it. Its ids appear in ascending order.
     */
    public static int[] styleableLowA = new int[]{2130968662, 2130968677, 2130968678, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130969018, 2130969042, 2130969043, 2130969078, 2130969211, 2130969219, 2130969228, 2130969229, 2130969233, 2130969253, 2130969280, 2130969424, 2130969562, 2130969626, 2130969636, 2130969637, 2130969820, 2130969824, 2130969972, 2130969986};
    /**
     * Holds a single id, so only position 0 is valid. The same value is also the first entry of
     * styleableLowA3, styleableV2 and styleableLowL5. Those are separate array objects, so writing
     * to an element of one leaves the others unchanged.
     */
    public static int[] styleableLowB = new int[]{16842931};
    public static int[] styleableLowC = new int[]{16843071};
    /**
     * Holds no ids, so every index constant, even 0, is out of range for it, and a loop over it
     * runs zero times.
     */
    public static int[] styleableLowD = new int[0];
    /**
     * Shares ids with styleableLowA, but at other positions: 2130969211 sits at position 3 here
     * and at position 13 in styleableLowA. An index worked out against one of these arrays cannot
     * be reused for the other.
     */
    public static int[] styleableLowE = new int[]{2130968662, 2130968677, 2130968845, 2130969211, 2130969824, 2130969986};
    public static int[] styleableLowF = new int[]{2130969112, 2130969260};
    public static int[] styleableLowG = new int[]{16842994, 2130968751, 2130968754, 2130969412, 2130969413, 2130969557, 2130969746, 2130969766};
    /**
     * Holds the same six ids, in the same order, as styleableLowJ6. The two fields are separate
     * arrays, so for them to stay equal, an edit to one, whether to an element or by reassignment,
     * must be repeated in the other.
     */
    public static int[] styleableLowH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here but at position 0 in styleableLowJ and styleableLowK6, so the
     * same id needs a different index in each of these arrays.
     */
    public static int[] styleableLowI = new int[]{16842960, 16843161};
    public static int[] styleableLowJ = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Holds nine ids, at positions 0 to 8. The first three are below 17000000 and the rest are
     * above 2130000000, the same order of small values before large ones that styleableLowG and
     * styleableLowK0 show.
     */
    public static int[] styleableLowK = new int[]{16842964, 16843919, 16844096, 2130969078, 2130969113, 2130969400, 2130969401, 2130969402, 2130969810};
    public static int[] styleableLowU = new int[]{2130969801, 2130969802, 2130969806, 2130969807};
    public static int[] styleableLowV = new int[]{2130969395, 2130969396, 2130969397};
    /**
     * Also empty. styleableLowD and styleableLowZ are distinct array objects even though both have
     * length 0.
     */
    public static int[] styleableLowZ = new int[0];
    public static int[] styleableA = new int[]{16843033, 2130969789, 2130969969, 2130969970};
    public static int[] styleableB = new int[]{16843074, 2130969962, 2130969963, 2130969964};
    public static int[] styleableC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 ids. Its last four, at positions 18 to 21, are also the last four of styleableU6,
     * where they sit at positions 12 to 15. An index for any of those ids therefore differs by 6
     * between the two arrays.
     */
    public static int[] styleableD = new int[]{16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130969058, 2130969059, 2130969060, 2130969061, 2130969063, 2130969064, 2130969065, 2130969066, 2130969082, 2130969148, 2130969186, 2130969195, 2130969310, 2130969405, 2130969871, 2130969926};
    /**
     * Holds well over a hundred ids, with consecutive runs such as 2130968579 to 2130968591.
     * Within such a run, a position miscounted by one lands on a neighbouring id that differs by
     * just one, and nothing in this class checks a constant against its array.
     */
    public static int[] styleableE = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968623, 2130968624, 2130968625, 2130968626, 2130968651, 2130968723, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968756, 2130968757, 2130968791, 2130968802, 2130968858, 2130968859, 2130968860, 2130968862, 2130968863, 2130968864, 2130968865, 2130968890, 2130968892, 2130968914, 2130968945, 2130969039, 2130969040, 2130969041, 2130969048, 2130969053, 2130969071, 2130969072, 2130969075, 2130969076, 2130969077, 2130969228, 2130969246, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969592, 2130969593, 2130969594, 2130969625, 2130969627, 2130969645, 2130969647, 2130969648, 2130969649, 2130969692, 2130969695, 2130969696, 2130969697, 2130969776, 2130969777, 2130969835, 2130969894, 2130969896, 2130969897, 2130969898, 2130969900, 2130969901, 2130969902, 2130969903, 2130969914, 2130969915, 2130969989, 2130969990, 2130969992, 2130969993, 2130970045, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071};
    public static int[] styleableF = new int[]{2130968649, 2130968663, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130969230, 2130969231, 2130969309, 2130969485, 2130969491, 2130969570, 2130969572, 2130970043, 2130970044};
    public static int[] styleableLowH0 = new int[]{16843065, 2130969216, 2130969254, 2130969259, 2130969501, 2130969735, 2130969737, 2130970002, 2130970005, 2130970012};
    public static int[] styleableLowI0 = new int[]{2130968622, 2130968680, 2130969078, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969220, 2130969496, 2130969561, 2130969584, 2130969586, 2130969587, 2130969659};
    public static int[] styleableLowJ0 = new int[]{16843072, 2130968920, 2130969274, 2130969702, 2130969710};
    public static int[] styleableLowK0 = new int[]{16843039, 16843040, 16843840, 2130968680, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130968717, 2130969204, 2130969432, 2130969433, 2130969434, 2130969584, 2130969586, 2130969587, 2130969591, 2130969702, 2130969710, 2130969734};
    public static int[] styleableI0 = new int[]{2130968629};
    public static int[] styleableJ0 = new int[]{2130969644, 2130969733};
    public static int[] styleableK0 = new int[]{16843071, 16843072, 2130968767, 2130968768, 2130968769, 2130968771, 2130968772, 2130968773, 2130968936, 2130968937, 2130968939, 2130968940, 2130968942};
    public static int[] styleableL0 = new int[]{2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785};
    public static int[] styleableN0 = new int[]{16843016, 2130968788, 2130968789, 2130968790};
    /**
     * Holds 42 ids, at positions 0 to 41. 2130969702 and 2130969710 sit at positions 37 and 38;
     * styleableD4 holds that same pair alone, at 0 and 1.
     */
    public static int[] styleableO0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968794, 2130968795, 2130968799, 2130968800, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819, 2130968820, 2130968822, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130969095, 2130969217, 2130969234, 2130969238, 2130969673, 2130969702, 2130969710, 2130969743, 2130969916, 2130969935};
    public static int[] styleableD1 = new int[]{2130968793, 2130968814, 2130968815, 2130968816, 2130969698, 2130969767, 2130969768};
    public static int[] styleableE1 = new int[]{2130969255, 2130969257, 2130969258};
    public static int[] styleableF1 = new int[]{2130968834, 2130968837};
    public static int[] styleableI1 = new int[]{2130968835, 2130969463, 2130969699};
    public static int[] styleableM1 = new int[]{2130968849, 2130968850, 2130968851, 2130968943, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969130, 2130969197, 2130969490, 2130969681, 2130969683, 2130969811, 2130969972, 2130969974, 2130969975, 2130969982, 2130969985, 2130969988};
    public static int[] styleableLowL2 = new int[]{2130969325, 2130969326};
    public static int[] styleableLowO2 = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969305};
    public static int[] styleableLowP2 = new int[]{16843015, 2130968748, 2130968758, 2130968759};
    /**
     * Matches styleableT2 id for id up to position 12. styleableT2 then inserts 16843189 and
     * 16843190, so 16843551 is at position 13 here but at 15 there. Further ids present in only
     * one of the two arrays shift positions again, so indexes for one are not valid for the other.
     */
    public static int[] styleableLowQ2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968703, 2130968704, 2130968705, 2130968787, 2130968925, 2130968926, 2130969057, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969207, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969374, 2130969375, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969388, 2130969399, 2130969551, 2130969552, 2130969600, 2130969608, 2130969618, 2130969639, 2130969640, 2130969641, 2130970015, 2130970017, 2130970019, 2130970050};
    /**
     * Shares a long stretch with styleableLowQ2 and styleableT2 from 2130969166 onward, but starts
     * with a different set of small ids. The shared ids therefore fall at different positions in
     * each of the three arrays.
     */
    public static int[] styleableLowR2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968703, 2130968704, 2130968705, 2130968787, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968922, 2130968925, 2130968926, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969207, 2130969318, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969374, 2130969375, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969388, 2130969393, 2130969399};
    public static int[] styleableS2 = new int[]{2130968928, 2130969613};
    public static int[] styleableT2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968703, 2130968704, 2130968705, 2130968787, 2130968921, 2130968925, 2130968926, 2130969037, 2130969057, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969207, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969374, 2130969375, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969388, 2130969399, 2130969551, 2130969552, 2130969600, 2130969608, 2130969618, 2130969641, 2130970017, 2130970019};
    public static int[] styleableU2 = new int[]{2130969304, 2130969809};
    /**
     * Holds seven ids. Only the first, 16842931, is below 17000000, and it is the id that
     * styleableLowB holds alone.
     */
    public static int[] styleableV2 = new int[]{16842931, 2130969322, 2130969323, 2130969324, 2130969373, 2130969386, 2130969387};
    public static int[] styleableW2 = new int[]{2130968648, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969019, 2130969020, 2130969021, 2130969498};
    public static int[] styleableX2 = new int[]{2130968645, 2130968646, 2130968700, 2130968857, 2130969062, 2130969203, 2130969775, 2130969943};
    /**
     * Holds one id, 2130969078, so only position 0 is valid here. The same id also appears at
     * position 12 of styleableLowA, position 3 of styleableLowK and position 1 of styleableZ2.
     */
    public static int[] styleableY2 = new int[]{2130969078};
    public static int[] styleableZ2 = new int[]{2130968848, 2130969078, 2130969123, 2130969124, 2130969217, 2130969743, 2130969756};
    /**
     * styleableE2 holds only this array's first id, 2130968706. Position 0 names the same id in
     * both arrays, while position 1 exists only here.
     */
    public static int[] styleableA2 = new int[]{2130968706, 2130968707};
    public static int[] styleableD2 = new int[]{16842766, 2130968680, 2130968681, 2130968722, 2130969078, 2130969095, 2130969138, 2130969139, 2130969217, 2130969232, 2130969488, 2130969633, 2130969673, 2130969702, 2130969710, 2130969743, 2130970036};
    public static int[] styleableE2 = new int[]{2130968706};
    public static int[] styleableG2 = new int[]{2130969291, 2130969406};
    public static int[] styleableH2 = new int[]{2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193};
    public static int[] styleableI2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969194, 2130969195, 2130969196, 2130970024};
    public static int[] styleableJ2 = new int[]{16843017, 16843264, 2130969199};
    /**
     * styleableO2 is this array without its middle id. Position 1 is 16842960 here but 16842961
     * there, and an index of 2 is valid here but out of range there.
     */
    public static int[] styleableN2 = new int[]{16842755, 16842960, 16842961};
    public static int[] styleableO2 = new int[]{16842755, 16842961};
    public static int[] styleableP2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleableQ2 = new int[]{16843173, 16844052};
    public static int[] styleableR2 = new int[]{2130968632, 2130968718, 2130968741, 2130968944, 2130969007, 2130969247, 2130969248, 2130969249, 2130969250, 2130969582, 2130969675, 2130969676, 2130969678, 2130970054};
    /**
     * A separate field from styleableS2, which holds two ids; this one holds eight. An index valid
     * here, such as 5, is out of range for styleableS2.
     */
    public static int[] styleableS2x = new int[]{2130969432, 2130969433, 2130969434, 2130969584, 2130969586, 2130969587, 2130969589, 2130969591};
    public static int[] styleableT2x = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969011, 2130969200, 2130969551, 2130969553, 2130970015, 2130970017, 2130970019};
    /**
     * styleableU2x and styleableW2x agree on their first 16 ids, positions 0 to 15, and then
     * differ. Here positions 16 to 20 hold 2130970057 to 2130970061; in styleableW2x they hold
     * 2130970056 to 2130970060. So 2130970057 is at position 16 here and at 17 there, and
     * 2130970061 has no position in styleableW2x.
     */
    public static int[] styleableU2x = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969011, 2130969200, 2130969551, 2130969553, 2130970017, 2130970019, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061};
    public static int[] styleableV2x = new int[]{2130969011, 2130969057, 2130969200, 2130969302, 2130969553, 2130969600, 2130969603, 2130969604, 2130969605, 2130969606, 2130969769, 2130970017};
    public static int[] styleableW2x = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969011, 2130969200, 2130969551, 2130969553, 2130970017, 2130970019, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060};
    public static int[] styleableX2x = new int[]{2130969200, 2130969553, 2130969554, 2130969555, 2130969573, 2130969576, 2130969577, 2130970021, 2130970022, 2130970023, 2130970047, 2130970048, 2130970049};
    /**
     * Holds 76 ids, at positions 0 to 75. The consecutive run 2130969327 to 2130969360 fills
     * positions 16 to 49, so within that run a position equals the id minus 2130969311. The
     * formula stops at position 50, which holds 2130969362 because 2130969361 is absent.
     */
    public static int[] styleableY2x = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968703, 2130968704, 2130968705, 2130968787, 2130968925, 2130968926, 2130969207, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969374, 2130969375, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969388, 2130969399, 2130969487, 2130969493, 2130969500, 2130969504};
    public static int[] styleableZ2x = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969043, 2130969051, 2130969494, 2130969741};
    public static int[] styleableLowA3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] styleableLowB3 = new int[]{2130969252, 2130969256, 2130970011};
    public static int[] styleableLowC3 = new int[]{16843436, 16843437};
    public static int[] styleableLowD3 = new int[]{2130968665, 2130968666, 2130968667, 2130968668, 2130968680};
    public static int[] styleableLowE3 = new int[]{2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440};
    public static int[] styleableLowF3 = new int[]{16843296, 16843916, 2130969070, 2130969762, 2130969763, 2130969764, 2130969765};
    public static int[] styleableLowN3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968680, 2130968681, 2130968954, 2130969078, 2130969233, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969673, 2130969702, 2130969710, 2130969812, 2130969813, 2130969987};
    /**
     * 2130969698 and 2130969768 sit at positions 2 and 3 here, but at 4 and 6 in styleableD1,
     * where 2130969767 lies between them.
     */
    public static int[] styleableI3 = new int[]{16842766, 2130968792, 2130969698, 2130969768};
    public static int[] styleableN3 = new int[]{16843277, 2130968680, 2130969024, 2130969025, 2130969026, 2130969027, 2130969567, 2130969646, 2130970076, 2130970077, 2130970078};
    public static int[] styleableX3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969272, 2130969284, 2130969285, 2130969292, 2130969293, 2130969298};
    public static int[] styleableI4 = new int[]{16843237, 2130968770, 2130968794, 2130968796, 2130968797, 2130968798, 2130968799, 2130969673, 2130969702, 2130969710, 2130969803, 2130969812, 2130969813};
    public static int[] styleableJ4 = new int[]{16843015, 2130968748, 2130968750, 2130968752, 2130968753, 2130968758, 2130968786, 2130968801, 2130969097, 2130969104, 2130970038};
    public static int[] styleableU4 = new int[]{2130969804, 2130969805};
    public static int[] styleableV4 = new int[]{2130969044, 2130969049, 2130969050, 2130969052, 2130969311};
    /**
     * 2130970038 is at position 1 here, at position 0 in styleableLowN6 and at position 10 in
     * styleableJ4. styleableJ4 also holds 2130968758, at position 5.
     */
    public static int[] styleableA4 = new int[]{2130968758, 2130970038};
    /**
     * This pair also appears side by side inside longer arrays, for example at positions 6 and 7
     * of styleableO5 and at 37 and 38 of styleableO0; here its indexes are 0 and 1.
     */
    public static int[] styleableD4 = new int[]{2130969702, 2130969710};
    public static int[] styleableG4 = new int[]{2130969947, 2130969948, 2130969949, 2130969950, 2130970006, 2130970007, 2130970008};
    /**
     * styleableH4 and styleableL4 differ only at position 0. Positions 1 and 2 hold the same two
     * ids in both, so indexes 1 and 2 name the same ids against either array, while index 0 does
     * not.
     */
    public static int[] styleableH4 = new int[]{16843958, 16844159, 2130969405};
    public static int[] styleableL4 = new int[]{16842804, 16844159, 2130969405};
    public static int[] styleableP4 = new int[]{2130968680, 2130968836, 2130969303};
    public static int[] styleableT4 = new int[]{2130969425, 2130969427, 2130969561, 2130969821, 2130969973};
    public static int[] styleableZ4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds 23 ids: 13 small ones at positions 0 to 12, then ten large ones at positions 13 to 22.
     */
    public static int[] styleableLowA5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968929, 2130969239, 2130969240, 2130969571, 2130969736, 2130969995};
    public static int[] styleableLowB5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969632, 2130969814};
    public static int[] styleableLowC5 = new int[]{2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510};
    public static int[] styleableLowD5 = new int[]{2130968635, 2130968638, 2130969057, 2130969550, 2130969552, 2130969600, 2130969639, 2130969640, 2130969641, 2130970017};
    public static int[] styleableLowE5 = new int[]{2130969575, 2130969578};
    public static int[] styleableLowF5 = new int[]{2130968642, 2130969008, 2130969318, 2130969511, 2130969551, 2130969744};
    public static int[] styleableLowG5 = new int[]{2130969028, 2130969319};
    public static int[] styleableLowH5 = new int[]{2130969868, 2130969869, 2130969870};
    public static int[] styleableLowI5 = new int[]{16843093, 16843097, 16843173, 2130969431, 2130969702};
    public static int[] styleableLowJ5 = new int[]{2130968615, 2130968680, 2130969078, 2130969270, 2130969271, 2130969276, 2130969277, 2130969281, 2130969282, 2130969283, 2130969295, 2130969296, 2130969297, 2130969298, 2130969308, 2130969495};
    public static int[] styleableLowK5 = new int[]{2130969210, 2130969279, 2130969497, 2130969584, 2130969589, 2130969591, 2130969702, 2130969710};
    /**
     * Holds 36 ids, at positions 0 to 35. The first four are small. They are followed by a stretch
     * in the 2130969200s that skips values such as 2130969272 and 2130969274, so a position there
     * cannot be worked out from the id alone.
     */
    public static int[] styleableLowL5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968725, 2130969049, 2130969050, 2130969068, 2130969078, 2130969210, 2130969271, 2130969273, 2130969275, 2130969276, 2130969277, 2130969278, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969294, 2130969296, 2130969298, 2130969299, 2130969495, 2130969702, 2130969710, 2130969815, 2130969816, 2130969817, 2130969818, 2130969996};
    public static int[] styleableLowM5 = new int[]{2130968833, 2130969866};
    public static int[] styleableLowN5 = new int[]{2130968650, 2130969054, 2130969055, 2130969056, 2130969404, 2130969482, 2130969492, 2130969556, 2130969565, 2130969580, 2130969674, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969997, 2130969998, 2130969999};
    public static int[] styleableLowO5 = new int[]{16843126, 16843465, 2130969581};
    public static int[] styleableLowP5 = new int[]{2130969800};
    public static int[] styleableLowQ5 = new int[]{16842972, 16843551, 2130969361, 2130969551, 2130970050};
    public static int[] styleableLowR5 = new int[]{2130969463};
    public static int[] styleableLowT5 = new int[]{2130969502, 2130970042};
    public static int[] styleableLowU5 = new int[]{2130969583, 2130969590};
    public static int[] styleableLowV5 = new int[]{16842948, 16842987, 16842993, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969320, 2130969671, 2130969774, 2130969790};
    public static int[] styleableLowX5 = new int[]{2130969261};
    public static int[] styleableLowY5 = new int[]{2130968713};
    public static int[] styleableA5 = new int[]{16842804, 16843087, 16843088, 2130968680, 2130969029, 2130969032, 2130969078, 2130969198, 2130969218, 2130969561, 2130969812, 2130969813, 2130969971};
    public static int[] styleableB5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968652, 2130968661, 2130968680, 2130968838, 2130968919, 2130969031, 2130969205, 2130969210, 2130969218, 2130969241, 2130969317, 2130969642, 2130969643, 2130969689, 2130969690, 2130969691, 2130969819, 2130969830, 2130970037, 2130970052};
    public static int[] styleableC5 = new int[]{2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960};
    public static int[] styleableN5 = new int[]{2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130969702, 2130969710, 2130969812, 2130969813};
    public static int[] styleableO5 = new int[]{16843039, 16843040, 16843840, 2130968680, 2130968708, 2130968948, 2130969702, 2130969710};
    /**
     * Holds 30 ids, at positions 0 to 29. The first five are small, and the rest ascend from
     * 2130969208 to 2130970011.
     */
    public static int[] styleableU5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969208, 2130969209, 2130969306, 2130969307, 2130969503, 2130969944, 2130969945, 2130969946, 2130969951, 2130969952, 2130969953, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969965, 2130969966, 2130969967, 2130970002, 2130970003, 2130970004, 2130970009, 2130970010, 2130970011};
    public static int[] styleableV5 = new int[]{2130969771, 2130969772, 2130969773};
    public static int[] styleableW5 = new int[]{16843039, 2130968613, 2130968639, 2130968671, 2130968680, 2130968681, 2130969078, 2130969483, 2130969702, 2130969710};
    public static int[] styleableLowH6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969626};
    public static int[] styleableLowI6 = new int[]{16842960, 2130968927};
    public static int[] styleableLowJ6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableLowK6 = new int[]{16843161};
    public static int[] styleableLowL6 = new int[]{2130969033};
    /**
     * Holds 14 ids. The three small ones come first, at positions 0 to 2.
     */
    public static int[] styleableLowM6 = new int[]{16843044, 16843045, 16843074, 2130969745, 2130969783, 2130969833, 2130969834, 2130969836, 2130969954, 2130969955, 2130969956, 2130970001, 2130970013, 2130970014};
    public static int[] styleableLowN6 = new int[]{2130970038};
    public static int[] styleableLowO6 = new int[]{16842754, 16842994, 16843087};
    /**
     * Holds 27 ids. Positions 0 to 21 hold 2130969837 to 2130969858, so there a position equals
     * the id minus 2130969837. 2130969859 and 2130969862 are absent, so position 22 holds
     * 2130969860 and the formula no longer holds from that point on.
     */
    public static int[] styleableLowS6 = new int[]{2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969860, 2130969861, 2130969863, 2130969864, 2130969865};
    /**
     * Holds 16 ids: twelve small ones at positions 0 to 11, then the four it shares with the end
     * of styleableD, at positions 12 to 15.
     */
    public static int[] styleableU6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969186, 2130969195, 2130969871, 2130969926};
    public static int[] styleableLowI7 = new int[]{2130969921};
    /**
     * Holds 74 ids, so 73 is its last valid position and any index of 74 or more is out of range
     * for it. Runs such as 2130968730 to 2130968740, at positions 7 to 17, are consecutive, but
     * the array as a whole is not.
     */
    public static int[] styleableLowK7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969009, 2130969010, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969105, 2130969106, 2130969114, 2130969212, 2130969213, 2130969214, 2130969215, 2130969224, 2130969225, 2130969226, 2130969227, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969610, 2130969611, 2130969612, 2130969629, 2130969630, 2130969631, 2130969702, 2130969710, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969827, 2130969828, 2130969829};
    public static int[] styleableF8 = new int[]{16842804, 2130969093, 2130969094};
    /**
     * Holds 30 ids. 2130968930 to 2130968935 sit at positions 5 to 10 here and at positions 3 to 8
     * in styleableLowA, so indexes for those ids differ by 2 between the two arrays.
     */
    public static int[] styleableJ8 = new int[]{16842927, 16843072, 2130968749, 2130968846, 2130968847, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130969424, 2130969426, 2130969484, 2130969495, 2130969559, 2130969560, 2130969626, 2130969820, 2130969822, 2130969823, 2130969972, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969983, 2130969984};
    public static int[] styleableK8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968680, 2130969742};
    /**
     * Holds 12 ids: eleven small ones (16843552 to 16843560, then 16843770 and 16843840), followed
     * by one large id at position 11.
     */
    public static int[] styleableL8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970015};
    public static int[] styleableM8 = new int[]{16842960, 2130968658, 2130968923, 2130968924, 2130969073, 2130969319, 2130969548, 2130969600, 2130969791, 2130970016, 2130970018};
    public static int[] styleableN8 = new int[]{2130968927, 2130969655, 2130969656, 2130969657, 2130969658};
    public static int[] styleableO8 = new int[]{16842752, 16842970, 2130969585, 2130969588, 2130969941};
    public static int[] styleableP8 = new int[]{16842964, 2130968680, 2130968681};
    /**
     * Holds one id, 16842948. The same id is also the first entry of styleableLowQ2,
     * styleableLowR2, styleableT2, styleableY2x and styleableLowV5, and the second entry of
     * styleableZ2x.
     */
    public static int[] styleableQ8 = new int[]{16842948};
    /**
     * Holds three ids, at positions 0 to 2. Its first id, 16842960, also opens styleableLowI and
     * styleableM8.
     */
    public static int[] styleableR8 = new int[]{16842960, 16842994, 16842995};

    // The empty-list pictures (EmptyListReason), light and dark.
    public static int noneDrawable = app.R.drawable.empty_state_none;
    /**
     * These values are read from app.R once, in field order, when this class is initialized. The
     * fields are not final, so a later assignment changes what readers of this class get but never
     * changes app.R itself.
     */
    public static int noneDarkDrawable = app.R.drawable.empty_state_none_dark;
    /**
     * This is the second light-and-dark pair. The class has no methods, so choosing the light or
     * dark id is up to the code that reads these fields.
     */
    public static int standardDrawable = app.R.drawable.empty_state_standard;
    public static int standardDarkDrawable = app.R.drawable.empty_state_standard_dark;
}
