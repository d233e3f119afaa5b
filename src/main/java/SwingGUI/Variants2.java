package SwingGUI;

// Index triples of the eight lines (rows, columns, diagonals) on a 3x3 grid
enum Variants2 {
    /**
     * Triples are not sorted; VAR3 lists the anti-diagonal from 6 through 4 to 2.
     */
    VAR1(0, 1, 2), VAR2(0, 3, 6), VAR3(6, 4, 2), VAR4(3, 4, 5), VAR5(1, 4, 7), VAR6(0, 4, 8), VAR7(6, 7, 8), VAR8(2, 5, 8);

    int x;
    int y;
    int z;

    Variants2(int x1, int y1, int z1) {
        x = x1;
        y = y1;
        z = z1;
    }

    int getVariantsX() { return x; }

    int getVariantsY() {
        return y;
    }

    int getVariantsZ() {
        return z;
    }
}
