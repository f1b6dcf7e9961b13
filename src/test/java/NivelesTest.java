/*
 * Plays through each of the eight levels, and through the end of a level and of the game, frame by
 * frame. The first test builds every level through the menu and checks its target, its treasure
 * count and the placement of its map, fish and hull, then lets the treasures settle. The others
 * force the score to the target and run frames to watch the end-of-level message, the move to the
 * next level, and the return to the title after level 8.
 */
import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.Test;

/** The eight levels, and the end of a level and of the game. */
public class NivelesTest {
    /**
     * Indexed by level minus one: the target score and the number of treasures for each level.
     */
    static final int[] OBJETIVOS = { 300, 30000, 10000, 110000, 120000, 1000000, 10, 2500000 };
    static final int[] TESOROS = { 3, 6, 4, 7, 18, 1, 10, 5 };

    @Test
    public void eachLevelBuildsFromItsMapAndItsTreasuresSettleOnAFloor() throws Exception {
        for (int n = 1; n <= 8; n++) {
            String nivel = "level " + n;
            JuegoBatiscafo juego = Emulador.nivel(n);
            assertEquals(nivel, JuegoBatiscafo.JUEGO_EN_MARCHA, juego.estadoJuego);
            assertEquals(nivel, n, juego.nivelActual);
            assertEquals(nivel, OBJETIVOS[n - 1], juego.puntosObjetivo);
            // The map's top sits nivelMapa below the water line, and the game area is as wide as
            // the map.
            assertEquals(nivel, juego.nivelMapa + juego.nivelAgua, juego.mapa.getY());
            assertEquals(nivel, juego.mapa.getWidth(), juego.gameWidth);
            // The hull starts each level at the water line.
            assertEquals(nivel, juego.nivelAgua, juego.batiscafo.getNewtonState().y, 0);
            assertTrue(nivel, juego.peces.size() > 0);
            assertEquals(nivel, TESOROS[n - 1], juego.objetosMoviles.size());
            // the creatures placed at a fixed place start in open water
            for (Enumeration e = juego.peces.elements(); n <= 4 && e.hasMoreElements();) {
                Pez pez = (Pez) e.nextElement();
                // Only creatures that cannot be grabbed must start clear of the map, by rectangle
                // test.
                assertFalse(nivel + ": " + pez.descripcion,
                            !pez.esAgarrable && pez.getSprite().collidesWith(juego.mapa, false));
            }
            // Fewer than 300 frames means every treasure stopped falling before Emulador.asentar's
            // cap.
            assertTrue(nivel, Emulador.asentar(juego) < 300);
            for (Enumeration e = juego.objetosMoviles.elements(); e.hasMoreElements();) {
                Tesoro tesoro = (Tesoro) e.nextElement();
                // Pixel-level contact: each settled treasure rests on the map.
                assertTrue(nivel + ": " + tesoro.descripcion,
                           tesoro.getSprite().collidesWith(juego.mapa, true));
            }
        }
    }

    @Test
    public void reachingTheObjectiveSetsUpTheNextLevelOnceTheMessageRunsOut() throws Exception {
        JuegoBatiscafo juego = Emulador.nivel(1);
        // Reaching the target ends the level on the next frame.
        juego.puntos = juego.puntosObjetivo;
        juego.frame();
        assertEquals(JuegoBatiscafo.JUEGO_FIN_NIVEL, juego.estadoJuego);
        juego.frame();
        // The message is still showing and the level number has not moved yet.
        assertTrue(juego.tiempoMensajePantalla > 0);
        assertEquals(1, juego.nivelActual);
        // The loop runs for at most 200 frames while the end-of-level state lasts; it ends with
        // the message gone and level 2 loaded.
        for (int i = 0; i < 200 && juego.estadoJuego == JuegoBatiscafo.JUEGO_FIN_NIVEL; i++)
            juego.frame();
        assertEquals(0, juego.tiempoMensajePantalla);
        assertEquals(2, juego.nivelActual);
        juego.frame();
        assertEquals(JuegoBatiscafo.JUEGO_EN_MARCHA, juego.estadoJuego);
        assertEquals(30000, juego.puntosObjetivo);
        // The next frame resumes play with level 2's target and the score reset.
        assertEquals(0, juego.puntos);
    }

    @Test
    public void afterLevel8TheGameSaysNoMoreLevelsAndReturnsToTheTitleAtLevel1() throws Exception {
        JuegoBatiscafo juego = Emulador.nivel(8);
        juego.puntos = juego.puntosObjetivo;
        juego.frame();
        // Runs out the level-8 message; in that last frame no white text is drawn in the band yet.
        while (juego.tiempoMensajePantalla > 0)
            juego.frame();
        assertEquals(0, blancos(juego));
        juego.frame();
        // The next frame writes "No more levels", then moves to the title screen at level 1.
        assertTrue(blancos(juego) > 0);
        assertEquals(JuegoBatiscafo.JUEGO_STARTUP_SCREEN, juego.estadoJuego);
        assertEquals(1, juego.nivelActual);
        juego.frame();
        // The title's corner colour, the same one InicioTest checks.
        assertEquals(0x105080, Emulador.pixel(juego.gcb, 2, 2));
    }

    /** White pixels where "No more levels" is written, at half the screen's height. */
    private static int blancos(JuegoBatiscafo juego) {
        // Reads the first 100 columns of a text line starting at y 160, using screenWidth as the
        // row stride.
        int[] pantalla = Emulador.pantalla(juego.gcb);
        int n = 0;
        for (int x = 0; x < 100; x++)
            for (int y = 160; y < 160 + juego.font.getHeight(); y++)
                if (pantalla[y * juego.screenWidth + x] == 0xFFFFFF)
                    n++;
        return n;
    }
}
