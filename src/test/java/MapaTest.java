/*
 * Checks the map loader, the floor-height queries, the length of on-screen messages and the
 * drawing of the sea surface. The map tests load a small test map, prueba.map, of 16-pixel tiles
 * into a stopped game, and set nivelMapa to 100 so that every height is a known offset.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Test;

/** The map reader, the floor heights, the messages and the sea surface. */
public class MapaTest {
    @Test
    public void loadMapReadsNumbersSplitByAnyNonDigitTopRowFirst() throws Exception {
        Emulador.juego();
        // prueba.map gives 4 columns by 3 rows of 16-pixel tiles.
        TiledLayer mapa = MapLoader.loadMap("/prueba.map", "/batis.png", 16);
        assertEquals(4, mapa.getColumns());
        assertEquals(3, mapa.getRows());
        // Expected tiles row by row, indexed [row][column] while getCell takes (column, row).
        int[][] celdas = { { 1, 0, 0, 12 }, { 0, 0, 0, 0 }, { 1, 0, 1, 3 } };
        for (int j = 0; j < 3; j++)
            for (int i = 0; i < 4; i++)
                assertEquals("cell " + i + "," + j, celdas[j][i], mapa.getCell(i, j));
    }

    @Test
    public void floorHeightsFromAboveAndFromBelow() throws Exception {
        JuegoBatiscafo juego = Emulador.juego();
        juego.mapa = MapLoader.loadMap("/prueba.map", "/batis.png", 16);
        juego.nivelMapa = 100;
        // The map's top edge in screen y, from nivelMapa plus the water line.
        int arriba = 100 + juego.nivelAgua;
        // x -16 and x 64 fall outside the four 64-pixel-wide columns, so there is no floor and the
        // result is -1.
        assertEquals(-1, juego.alturaMapa(-16));
        assertEquals(-1, juego.alturaMapa(64));
        assertEquals(-1, juego.alturaMapaPorDebajo(-16));
        assertEquals(-1, juego.alturaMapaPorDebajo(64));
        // column 0: rock, water, rock: a cave whose floor is the bottom row
        assertEquals(arriba, juego.alturaMapa(0));
        assertEquals(arriba + 16, juego.alturaMapaPorDebajo(15));
        // column 1 is empty
        assertEquals(arriba + 48, juego.alturaMapa(16));
        assertEquals(arriba, juego.alturaMapaPorDebajo(16));
        // Column 2 holds tiles 0, 0, 1, so its floor is 32 down.
        assertEquals(arriba + 32, juego.alturaMapa(32));
    }

    @Test
    public void messagesLastTheirMillisecondsIn50MsFramesAtLeastOne() throws Exception {
        JuegoBatiscafo juego = Emulador.juego();
        // The time is counted in 50 ms frames: 4000 / 50 = 80.
        juego.mensajePantalla("a", "b", 4000);
        assertEquals(80, juego.tiempoMensajePantalla);
        // 99 / 50 rounds down to 1, and 20 / 50 gives 0, which is raised to the minimum of 1.
        juego.mensajePantalla("a", null, 99);
        assertEquals(1, juego.tiempoMensajePantalla);
        juego.mensajePantalla("a", null, 20);
        assertEquals(1, juego.tiempoMensajePantalla);
    }

    @Test
    public void theSeaSurfaceCoversTheWholeScreenWidth() throws Exception {
        JuegoBatiscafo juego = Emulador.nivel(1);
        juego.frame();
        int[] pantalla = Emulador.pantalla(juego.gcb);
        // the right 48 px, which the surface left bare; a fish may cover a few of them
        int agua = 0;
        for (int y = 0; y < 20; y++)
            for (int x = 192; x < 240; x++)
                if (pantalla[y * 240 + x] == 0x3080d0)
                    agua++;
        // More than half of the 48x20 pixels must be water blue, leaving room for a passing fish.
        assertTrue(agua > 48 * 20 / 2);
    }
}
