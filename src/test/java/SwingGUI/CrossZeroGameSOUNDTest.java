/*
 * Plays a nine-cell board game end to end through its Swing windows. Each test launches the game
 * through main, dismisses the rules window and clicks controls found by their text or component
 * name. Window appearance, disposal and thread shutdown are polled for rather than assumed.
 */
package SwingGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The jobs of the game, played through its windows as a user would. The game's state is static,
 * so the tests run in name order and each game that ends is continued with "Продолжить".
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CrossZeroGameSOUNDTest {
    /**
     * Exact title of the board window, which frame() matches with equals.
     */
    private static final String GAME = "Game.   JAVA/C++ programming <Sample Author>";

    @Before
    public void disposeWindows() throws Exception {
        // Runs on the event thread and blocks until every frame is disposed, so windows left by an
        // earlier test cannot satisfy a later title lookup.
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
        });
    }

    @Test
    public void job1StartPrintsVersionAndOpensRulesThenEasyBoard() throws Exception {
        // Captures standard output only while the game starts, and restores it in finally so a
        // failed start does not leave System.out redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        JFrame board;
        try {
            board = startBoard();
        } finally {
            System.setOut(out);
        }
        // feature() is the running JVM's release number, for example 17 on Java 17.
        assertTrue(printed.toString("UTF-8").contains("Счетчик функциональных выпусков: " + Runtime.version().feature()));
        for (int i = 0; i < 9; i++) {
            assertEquals("?", button(board, String.valueOf(i)).getText());
        }
        assertNotNull(find(board, "Уровень сложности-EASY"));
    }

    @Test
    public void job2EasyUserWinsAndTheLineBlinks() throws Exception {
        JFrame board = startBoard();
        click(board, "Легкий уровень");
        click(board, "4");
        // The test expects exactly two cells reading "X" after one user move.
        int marked = 0;
        for (int i = 0; i < 9; i++) {
            marked += button(board, String.valueOf(i)).getText().equals("X") ? 1 : 0;
        }
        assertEquals("the user's cell and the AI's answer", 2, marked);
        // Clicking 3 and 5 fills the middle row 3, 4, 5 together with 4, and that row is the one
        // checked for the yellow highlight below.
        click(board, "3");
        click(board, "5");
        endAndContinue(board, "ПОБЕДИЛ ПОЛЬЗОВАТЕЛЬ!!!");
        for (String cell : new String[] { "3", "4", "5" }) {
            assertEquals(Color.yellow, button(board, cell).getBackground());
        }
    }

    @Test
    public void job3HardAiTakesCenterBlocksAndWins() throws Exception {
        JFrame board = startBoard();
        click(board, "Сложный уровень");
        assertNotNull(find(board, "Уровень сложности-HARD"));
        click(board, "0");
        // The level menu is disabled once the first move is made.
        assertFalse(button(board, "Уровни сложности").isEnabled());
        // The user takes corner 0, so the hard level answers in the centre, 4.
        assertEquals("X", button(board, "4").getText());
        click(board, "1");
        // After the user plays 0 and 1, the hard level blocks the top row at 2.
        assertEquals("X", button(board, "2").getText());
        click(board, "3");
        endAndContinue(board, "ПОБЕДИЛ Алгоритм!!!");
    }

    @Test
    public void job4DrawThenJob5ContinueKeepsTheLevel() throws Exception {
        JFrame board = startBoard();
        click(board, "Сложный уровень");
        // These five user moves, with the hard level's answers, end the game as a draw.
        for (String cell : new String[] { "0", "8", "7", "2", "3" }) {
            click(board, cell);
        }
        JFrame next = endAndContinue(board, "******НИЧЬЯ******");
        for (int i = 0; i < 9; i++) {
            AbstractButton cell = button(next, String.valueOf(i));
            assertEquals("?", cell.getText());
            assertTrue(cell.isEnabled());
        }
        assertNotNull(find(next, "Уровень сложности-HARD"));
    }

    @Test
    public void job6AboutWindowClosesWithExitOrItsCloseControlAndStopsItsAnimation() throws Exception {
        JFrame board = startBoard();
        click(board, "about");
        JFrame about = frame("***Зарядка для глаз***");
        click(about, "Выход");
        // Closing the window must also end every thread whose stack still runs aboutWindows.
        waitFor(() -> !about.isDisplayable() && !aboutAnimationRuns());
        click(board, "about");
        JFrame again = frame("***Зарядка для глаз***");
        assertEquals(JFrame.DISPOSE_ON_CLOSE, again.getDefaultCloseOperation());
        // A WINDOW_CLOSING event is what the title-bar close button sends. With DISPOSE_ON_CLOSE
        // it should dispose only this frame, leaving the board displayable.
        SwingUtilities.invokeAndWait(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !again.isDisplayable() && !aboutAnimationRuns() && board.isDisplayable());
    }

    @Test
    public void job7TheFiveSoundsLoadFromTheClassPath() throws Exception {
        for (String sound : new String[] { "button", "button2", "victory", "fail", "null" }) {
            // A positive frame length shows that each resource parses as audio with at least one
            // frame.
            assertTrue(sound, AudioSystem.getAudioInputStream(
                    CrossZeroGameSOUND.class.getResource("/Resources/sound/" + sound + ".wav")).getFrameLength() > 0);
        }
    }

    private static boolean aboutAnimationRuns() {
        // Treats the animation as running while any live thread has a method named aboutWindows on
        // its stack.
        return Thread.getAllStackTraces().values().stream().anyMatch(
                stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("aboutWindows")));
    }

    private static JFrame startBoard() throws Exception {
        CrossZeroGameSOUND.main(new String[0]);
        click(frame("ПРАВИЛА ИГРЫ"), "Понятно");
        return frame(GAME);
    }

    /** Waits for the end window, reads the result, lets the game close its board, and continues. */
    private static JFrame endAndContinue(JFrame board, String result) throws Exception {
        JFrame end = frame("End Game");
        assertNotNull(result, find(end, result));
        // Waiting for the old board's disposal first makes the GAME lookup below find only the new
        // board.
        waitFor(() -> !board.isDisplayable());
        click(end, "Продолжить");
        return frame(GAME);
    }

    private static JFrame frame(String title) throws Exception {
        return waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                // isShowing skips frames that getFrames still lists after disposal.
                if (f.isShowing() && f.getTitle().equals(title)) {
                    return (JFrame) f;
                }
            }
            return null;
        });
    }

    private static void click(Container c, String key) throws Exception {
        AbstractButton b = button(c, key);
        // invokeAndWait lets the click's handlers finish on the event thread before the next
        // assertion runs.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private static AbstractButton button(Container c, String key) {
        Component found = find(c, key);
        // Fails with the key as its message when nothing matches or the match is a label.
        assertTrue(key, found instanceof AbstractButton);
        return (AbstractButton) found;
    }

    /** A button or label in the window, its menus included, by its text or its name. */
    private static Component find(Container c, String key) {
        // A JMenu keeps its items in its popup rather than as children, so getMenuComponents is
        // used to reach them.
        for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
            String text = k instanceof AbstractButton ? ((AbstractButton) k).getText()
                    : k instanceof JLabel ? ((JLabel) k).getText() : null;
            // Text is checked before name. The board cells are found by the names "0" to "8",
            // because their text changes from "?" to "X".
            if (key.equals(text) || key.equals(k.getName())) {
                return k;
            }
            // Depth-first search, so the first match in component order wins.
            Component inner = k instanceof Container ? find((Container) k, key) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static <T> T waitFor(Callable<T> found) throws Exception {
        for (int i = 0; i < 100; i++) {
            T value = found.call();
            // Both null and Boolean.FALSE mean "not yet", so the same loop waits for a frame or
            // for a condition.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        // 100 tries at 100 ms each give up after about ten seconds.
        throw new AssertionError("timed out");
    }
}
