/*
 * Runs a submarine game as a frame-driven state machine: the canvas owner calls frame() over and
 * over, and each call acts on estadoJuego. The states move from the startup image to level
 * selection, then level setup, play and end of level. Level setup empties the object vectors,
 * loads a tiled map below a strip of water and places the craft, fish, plants and treasures in
 * world coordinates, using alturaMapa and alturaMapaPorDebajo to turn a map column into a seabed
 * height. During play each frame turns keys into craft velocity, advances the objects through
 * ControladorJuego, draws through a camera offset of screenX and screenY, and sleeps what is left
 * of a 50 ms budget. Reaching puntosObjetivo ends the level.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

// JuegoBatiscafo
//
// Clase que controla la lógica del juego.
// 

public class JuegoBatiscafo implements PlayerListener {
    
    /**
     * Frame budget in milliseconds. frameJuego sleeps up to this value, the level-select screen
     * sleeps all of it, and mensajePantalla divides message durations by it, so a 4000 ms message
     * lasts 80 frames.
     */
    public final static int TARGET_MS_PER_FRAME = 50;

    // Tamaño de la pantalla del móvil
    int screenWidth, screenHeight;
    // Tamaño del mundo físico
    int gameWidth, gameHeight;
    // Coodenadas de la pantalla sobre el mundo físico
    int screenX, screenY;

    // Canvas sobre el que se renderiza el juego
    // (contiene un backbuffer e información de las teclas pulsadas)
    GameCanvasBatiscafo gcb;
    // Controlador de la lógica del juego
    ControladorJuego controladorJuego;
    
    // El juego consta de varias pantallas, gestionadas como una máquina de estados
    int estadoJuego;
    /**
     * Meaning depends on the state. On the startup screen 0 means the image is not drawn yet and 1
     * means it is waiting for fire. On level select it counts frames since the last change, capped
     * at 20, and works as a key-repeat delay. JUEGO_INICIO sets it back to 0.
     */
    int subEstadoJuego;
    /**
     * Values tested by frame(). FIN_NIVEL leads back to INICIO for the next level, or to
     * STARTUP_SCREEN after the last one.
     */
    static final int JUEGO_STARTUP_SCREEN    = 0;
    static final int JUEGO_SELECTLEVEL       = 1;
    static final int JUEGO_INICIO            = 2;
    static final int JUEGO_EN_MARCHA         = 3;
    static final int JUEGO_FIN_NIVEL         = 4;
    
    // Mapa tileado con el fondo del nivel de juego
    TiledLayer mapa;
    // Los distintos elementos del juego, tanto fijos como móviles
    Batiscafo batiscafo;
    /**
     * setupNivel empties all four vectors before each level. frameJuego advances plantas, peces
     * and objetosMoviles, and drawScreen paints objetosMoviles and peces before the map and
     * plantas after it.
     */
    Vector objetosMoviles;
    Vector objetosMovilesDescartados;
    Vector plantas;
    Vector peces;
    // Altura del nivel del agua del mar, en coordenadas de pantalla
    int nivelAgua;
    // Altura del suelo del mar, en coordenadas de pantalla
    int nivelMapa;
    // Velocidad de caída de los objetos
    public double velocidadCaida = 0.80;
    // Imagen con el dibujo de la superficie del agua del mar
    Image imagenAgua;
    // Mensaje a mostrar en la cabecera de la pantalla durante unos instantes
    String mensajePantallaStr;
    /**
     * May be null; drawScreen then shows only the first line.
     */
    String mensajePantallaStr2;
    /**
     * Frames left to show the header message, not milliseconds. Each drawScreen call takes one off
     * while it is positive, and the end-of-level state waits for it to reach 0.
     */
    int tiempoMensajePantalla;
    // Puntos en el nivel actual
    int puntos, puntosObjetivo;
    
    // Nivel del juego actual
    int nivelActual;
    /**
     * Bounds level selection to 1..8 and triggers the wrap back to level 1. It must match the
     * cases in setupNivel, because a level with no case runs no setup method.
     */
    static final int NUM_NIVELES = 8;

    // Cadena para mensajes de depuración
    String debugString;
    
    // Fuente de caracteres para mostrar mensajes en la pantalla
    Font font;

    /**
     * Screen size is read from the canvas once, here, and later frames use these cached values.
     */
    public JuegoBatiscafo(GameCanvasBatiscafo gcb) {
        this.gcb = gcb;
        screenHeight = gcb.getHeight();
        screenWidth = gcb.getWidth();
        controladorJuego = new ControladorJuego();

        CreacionObjetosFijos();
        
        objetosMoviles = new Vector();
        objetosMovilesDescartados = new Vector();
        plantas = new Vector();
        peces = new Vector();

        // Starting in STARTUP_SCREEN with sub-state 0 makes the first frame() draw the startup
        // image, and level 1 is the first selection shown.
        estadoJuego = JUEGO_STARTUP_SCREEN;
        subEstadoJuego = 0;

        nivelActual = 1;

        debugString = null;
    }

    // Creación de los objetos iniciales
    public void CreacionObjetosFijos() {
        batiscafo = new Batiscafo(this);
        try {
            // A missing image becomes a RuntimeException, so the constructor fails instead of
            // leaving imagenAgua null for drawScreen.
            imagenAgua = Image.createImage("/agua.png");
        } catch (IOException e) {
            throw new RuntimeException("Unable to load Image /imagenAgua.png: "+e);
        }
        // nivelAgua is half the water image height. It is the craft's starting y, and it is added
        // to nivelMapa to place the map, so a 32 px image and nivelMapa 200 put the map top at y
        // 216.
        nivelAgua = imagenAgua.getHeight() / 2;
        
        // drawScreen uses this font for the header messages and for the spacing of the second
        // line.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    // Inicialización del nivel actual del juego
    private void setupNivel() {
        // Drops the grabbed object and empties every vector before the level method fills them
        // again, so nothing from the last level stays in play.
        batiscafo.objetoCogido = null;
        peces.removeAllElements();
        plantas.removeAllElements();
        objetosMoviles.removeAllElements();
        objetosMovilesDescartados.removeAllElements();
        System.gc();
        
        // For a nivelActual outside 1..8 no level method runs, and mapa, puntosObjetivo and the
        // world size keep their old values.
        switch (nivelActual) {
        case 1: setupNivel1(); break;
        case 2: setupNivel2(); break;
        case 3: setupNivel3(); break;
        case 4: setupNivel4(); break;
        case 5: setupNivel5(); break;
        case 6: setupNivel6(); break;
        case 7: setupNivel7(); break;
        case 8: setupNivel8(); break;
        }
        
        // Score is reset after the level method sets puntosObjetivo, so the message shows the new
        // target for 80 frames.
        puntos = 0;
        mensajePantalla("Level "+nivelActual,
                        "Objective: "+puntosObjetivo+" points",
                        4000);
    }
    
    // Gestión de los distintos estados del juego
    public void frame() {
        switch(estadoJuego) {
        case JUEGO_STARTUP_SCREEN: {
            // The startup image is loaded, drawn and flushed only on the first call. Later calls
            // just poll the fire key until it is pressed.
            if (subEstadoJuego == 0) {
                try {
                    Image startupImage = Image.createImage("/startup.png");
                    Graphics g = gcb.getG();
                    g.setColor(0x105080);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    g.drawImage(startupImage, screenWidth/2, screenHeight/2,
                                Graphics.HCENTER|Graphics.VCENTER);
                    gcb.flushGraphics();
                } catch (IOException e) {
                    throw new RuntimeException("Unable to load Image: "+e);
                }
                subEstadoJuego = 1;
            } else {
                int ks = gcb.getKeyStates();
                // Fire leads to the level-select screen with the counter at 0, so that screen
                // ignores keys for 20 frames and a held fire press does not start a level at once.
                if ((ks & gcb.FIRE_PRESSED) != 0) {
                    System.gc();
                    estadoJuego = JUEGO_SELECTLEVEL;
                    subEstadoJuego = 0;
                }
            }
        }
        break;
        
        case JUEGO_SELECTLEVEL: {
            // The whole selection screen is repainted every frame, with the current level in red
            // below the two instruction lines.
            Graphics g = gcb.getG();
            g.setColor(0x000050);
            g.fillRect(0,0,screenWidth,screenHeight);
            g.setColor(0xffffff);
            Font f = g.getFont();
            g.drawString("Select level with arrow keys", screenWidth/2,
                         screenHeight/2-f.getHeight(),
                         Graphics.HCENTER|Graphics.TOP);
            g.drawString("and press fire", screenWidth/2,
                         screenHeight/2,
                         Graphics.HCENTER|Graphics.TOP);
            g.setColor(0xff0000);
            g.drawString("Level "+nivelActual, screenWidth/2,
                         screenHeight/2+f.getHeight(),
                         Graphics.HCENTER|Graphics.TOP);
            
            gcb.flushGraphics();
            int ks = gcb.getKeyStates();
            // Keys count only once 20 frames have passed since the last change. Down and up clamp
            // to 1..NUM_NIVELES, so up at level 8 stays at 8. A change resets the counter, so fire
            // pressed in that same frame is ignored.
            if (subEstadoJuego >= 20 && (ks & gcb.DOWN_PRESSED) != 0) {
                nivelActual = Math.max(1, nivelActual-1);
                subEstadoJuego = 0;
            }
            if (subEstadoJuego >= 20 && (ks & gcb.UP_PRESSED) != 0) {
                nivelActual = Math.min(NUM_NIVELES, nivelActual+1);
                subEstadoJuego = 0;
            }
            // Fire does not reset the counter. JUEGO_INICIO does that on the next frame.
            if (subEstadoJuego >= 20 && (ks & gcb.FIRE_PRESSED) != 0) {
                estadoJuego = JUEGO_INICIO;
            }
            // Increments after the key checks and caps at 20, so the counter stays at 20 while
            // idle and never grows.
            subEstadoJuego++;
            if (subEstadoJuego > 20)
                subEstadoJuego = 20;

            // This screen sleeps a whole frame budget each frame, so its 20 frames last about a
            // second.
            try { Thread.sleep(TARGET_MS_PER_FRAME); } catch (InterruptedException ie) {};
        }
        break;
        
        // Setup takes a single frame(), and play begins on the next call.
        case JUEGO_INICIO: {
            setupNivel();
            estadoJuego = JUEGO_EN_MARCHA;
            subEstadoJuego = 0;
        }
        break;
        
        case JUEGO_EN_MARCHA: {
            frameJuego();
        }
        break;
        
        case JUEGO_FIN_NIVEL:
            // While the header message is still counting down, the screen is redrawn without
            // moving any object, and drawScreen lowers the counter.
            if (tiempoMensajePantalla > 0) {
                drawScreen();
            } else {
                nivelActual++;
                // After the last level the text is drawn over the last game frame at mid-height,
                // the thread blocks for 2 s, and the game returns to the startup screen with level
                // 1 selected. subEstadoJuego is still 0 from JUEGO_INICIO, so the startup image is
                // drawn again.
                if (nivelActual > NUM_NIVELES) {
                    mensajePantallaAhora("No more levels", screenHeight/2);
                    nivelActual = 1;
                    try { Thread.sleep(2000); } catch (InterruptedException ie) {};
                    estadoJuego = JUEGO_STARTUP_SCREEN;
                } else {
                    estadoJuego = JUEGO_INICIO;
                    subEstadoJuego = 0;
                }
            }
            break;
        }
    }
    
    // Realiza un frame de la lógica del juego: mueve todos los objetos,
    // comprueba colisiones, etc. Al finalizar, renderiza la pantalla
    private void frameJuego() {      
        // Input changes the craft's velocity before the dynamics run, so a key press acts in the
        // same frame. Then the craft and each vector are advanced through ControladorJuego.
        manageInput();
        batiscafo.dinamica(0);
        controladorJuego.dinamicaVectorObjetos(plantas, 0);
        controladorJuego.dinamicaVectorObjetos(peces, 0);
        controladorJuego.dinamicaVectorObjetos(objetosMoviles, 0);

        // Drawing comes after all movement. The goal check follows it, so the frame that reaches
        // the target is still shown before the state changes.
        drawScreen();
        if (puntos >= puntosObjetivo) {
            estadoJuego = JUEGO_FIN_NIVEL;
        }

        // Se duerme lo que falte para completar el tiempo objetivo del frame
        controladorJuego.nuevoFrame();
        // The sleep is the budget minus the frame time that ControladorJuego reports after
        // nuevoFrame. For example, 32 ms reported gives an 18 ms sleep, and 50 ms or more gives no
        // sleep at all.
        long ms = TARGET_MS_PER_FRAME - controladorJuego.getMsPerFrame();
        
		if (ms > 0) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException ie) {
            }
        }
    }
    
    // Renderiza la pantalla del juego
    private void drawScreen() {
        // Clears the whole back buffer to the deep-sea colour before anything else is drawn.
        Graphics g = gcb.getG();
        g.setColor(0x000050);
        g.fillRect(0, 0, screenWidth, screenHeight);

        // La imagen del agua se repite en horizontal, creando una
        // textura sobre toda la superficie del agua del mar
        if (screenY < imagenAgua.getHeight()) {
            // Draws copies from right to left until the whole width is covered. For example, a 240
            // px screen and a 64 px image give copies at x = 192, 128, 64 and 0. The strip shifts
            // up by screenY, and it is skipped once the camera is below the image.
            for (int i = (screenWidth-1)/imagenAgua.getWidth(); i >= 0; i--) {
                g.drawImage(imagenAgua,i*imagenAgua.getWidth(),-screenY,
                            Graphics.TOP|Graphics.LEFT);
            }
        }
        // Los objetos del mundo se pintan en coordenadas del mundo físico
        g.translate(-screenX, -screenY);

        batiscafo.pintar(g);
        controladorJuego.pintarVectorObjetos(objetosMoviles, g);
        controladorJuego.pintarVectorObjetos(peces, g);

        mapa.paint(g);

        controladorJuego.pintarVectorObjetos(plantas, g);

        // Undoes the camera offset, so the text below is placed in screen coordinates.
        g.translate(screenX, screenY);

        // Pintado de los mensajes en pantalla, en blanco
        g.setFont(font);
        g.setColor(0xFFFFFF);
        // The message is drawn at y 20, and the second line one font height lower. The counter
        // goes down only on frames that draw the screen.
        if (tiempoMensajePantalla > 0) {
            g.drawString(mensajePantallaStr, screenWidth/2, 20,
                         Graphics.HCENTER|Graphics.TOP);
            if (mensajePantallaStr2 != null) {
                g.drawString(mensajePantallaStr2, screenWidth/2,
                             20+font.getHeight(),
                             Graphics.HCENTER|Graphics.TOP);
            }
            tiempoMensajePantalla--;
        }
        // Si hay mensaje de depuración, también se pinta en blanco
        if (debugString != null) {
            // Anchor 0 counts as TOP|LEFT in MIDP, so the text starts at the left edge, 50 px
            // down.
            g.drawString(debugString, 0, 50, 0);
        }
        
        gcb.flushGraphics();
    }
    
    // Muestra dos líneas de texto en la cabecera de la pantalla
    // durante ms milisegundos
    public void mensajePantalla(String mensaje, String mensaje2, int ms) {
        mensajePantallaStr = mensaje;
        mensajePantallaStr2 = mensaje2;
        // Converts milliseconds to frames with a minimum of one. For example, 4000 ms becomes 80
        // frames, and 30 ms becomes 0 and is raised to 1.
        tiempoMensajePantalla = Math.max(1, ms/TARGET_MS_PER_FRAME);
    }

    /**
     * Draws straight onto the back buffer on top of whatever is there and flushes at once. There
     * is no clearing and no timer, so the text stays only until the next full repaint.
     */
    public void mensajePantallaAhora(String mensaje, int y) {
        Graphics g = gcb.getG();
        g.setColor(0xffffff);
        g.drawString(mensaje, 0, y, 0);
        gcb.flushGraphics();
    }

    // Indica si hay alguna tecla pulsada, a través de GameCanvasBatiscafo
    boolean isAnyKeyPressed() {
        // Any set bit in the canvas key mask counts, including keys that manageInput does not act
        // on.
        return (gcb.getKeyStates()) != 0;
    }
    
    // El batiscafo es movido según las teclas pulsadas por el jugador
    // (en este caso se actualizan directamente la velocidad, no la posición)
    void manageInput() {
        // Each held direction adds 0.03 to the velocity per frame, so a key held for 20 frames
        // adds 0.6. Opposite keys cancel. Y grows downward, so up subtracts.
        if (isAnyKeyPressed()) {
            NewtonianState ns1 = batiscafo.getNewtonState();
            int ks = gcb.getKeyStates();
            if ((ks & gcb.LEFT_PRESSED) != 0) {       
                ns1.velx -= 0.03d;
            }
            if ((ks & gcb.RIGHT_PRESSED) != 0) { 
                ns1.velx  += 0.03d;
            }
            if ((ks & gcb.UP_PRESSED) != 0) {
                ns1.vely -= 0.03d;
            }
            if ((ks & gcb.DOWN_PRESSED) != 0) {
                ns1.vely  += 0.03d;
            }
            if ((ks & gcb.FIRE_PRESSED) != 0) {
                // soltarObjeto is called on every frame that fire is held, not just once per
                // press.
                batiscafo.soltarObjeto();
            }
        }
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Sonido (cargar un sonido, reproducirlo, etc.)
    ////////////////////////////////////////////////////////////////////////
    
    private Player cargarSonido(String nombre) {
        try {
            // Any failure, including a missing resource or an unsupported format, is caught and
            // gives null instead of a player.
            InputStream is = getClass().getResourceAsStream(nombre);
            Player player = Manager.createPlayer(is, "audio/x-wav");
            // Registering this object as listener lets playerUpdate free the player's resources
            // when playback stops or ends.
            player.addPlayerListener(this);
            // realize() is called before returning, so a later start() has less setup to do.
            player.realize();
            return player;
        } catch (Exception e) {
            return null;
        }
    }
    
    private void reproducirSonido(Player player) {
        try {
            // A MediaException from start() is swallowed, so a sound that cannot play is skipped
            // silently.
            player.start();
        } catch (MediaException me) {
            // ignore
        }
    }
    
    public void playerUpdate(Player player, String event, Object eventData) {
        if (event.equals(PlayerListener.STOPPED) ||
            event.equals(PlayerListener.END_OF_MEDIA)) {
            // deallocate() drops the player back to the realized state and releases its resources,
            // so the next start() must acquire them again.
            player.deallocate();
        }
    }
    
    public void PlayTone (int note, int duration, int volume) {
      try {
          // MMAPI playTone takes a MIDI note number 0 to 127, a duration in milliseconds and a
          // volume 0 to 100. Errors are ignored.
          Manager.playTone(note, duration, volume);
      } catch (MediaException me) {
          // ignore
      }
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Colisiones con el suelo del mar
    ////////////////////////////////////////////////////////////////////////
    
    // Se devuelve la altura del suelo del mar en la coordenada x
    public int alturaMapa(int x) {
        // Returns -1 with no map loaded or for a column outside the map. Integer division
        // truncates toward zero, so x from -15 to -1 with 16 px cells still maps to column 0.
        if (mapa == null)
            return -1;
        int i = x / mapa.getCellWidth();
        if (i < 0 || i >= mapa.getColumns())
            return -1;
        int j;
        // Scans the column from the top for the first non-empty tile. If the column is empty, j
        // ends equal to the row count and the result is the bottom of the map. With 16 px cells,
        // the first solid row at 5, nivelMapa 200 and nivelAgua 16, the result is 80 + 216 = 296.
        for (j = 0; j < mapa.getRows(); j++) {
            if (mapa.getCell(i, j) != 0)
                break;
        }
        // "j" fila del tile; nivelMapa + nivelAgua es la posición del mapa
        return j * mapa.getCellHeight() + nivelMapa + nivelAgua;
    }

    // Se devuelve la altura del suelo del mar en la coordenada x,
    // buscando desde la parte de abajo del terreno del mapa (cavernas)
    public int alturaMapaPorDebajo(int x) {
        if (mapa == null)
            return -1;
        int i = x / mapa.getCellWidth();
        if (i < 0 || i >= mapa.getColumns())
            return -1;
        int j;
        // Scans from the bottom for the lowest solid tile, for caves whose floor lies under an
        // overhang. The loop stops at row 1, so row 0 is never tested.
        for (j = mapa.getRows()-1; j > 0; j--) {
            if (mapa.getCell(i, j) != 0)
                break;
        }
        // Steps one row up from the lowest solid tile, so the height is the top of the row above
        // it. Lowest solid row 10 with 16 px cells and a map top at 216 gives 9*16 + 216 = 360. A
        // column with no solid tile below row 1 gives the map top.
        j = Math.max(0, j-1);
        // "j" fila del tile; nivelMapa + nivelAgua es la posición del mapa
        return j * mapa.getCellHeight() + nivelMapa + nivelAgua;
    }

    ////////////////////////////////////////////////////////////////////////
    // Generación de objetos "vivos" en vectores de objetos (peces, etc.)
    ////////////////////////////////////////////////////////////////////////
    
    public Pez crearPececillo() {
        String nombre = null;
        String descripcion = null;
        int tamx = 0, tamy = 0;
        // tipo is 0..99, so each of the first two images has a 40% chance and each of the last two
        // has a 10% chance.
        int tipo = controladorJuego.random.nextInt(100);
        
        if (tipo < 40) {
            nombre = "/pececito1.png";
            descripcion = "a little fish";
            tamx = 12;
            tamy = 5;
        } else if (tipo < 80) {
            nombre = "/pececito2.png";
            descripcion = "a little fish";
            tamx = 12;
            tamy = 5;
        } else if (tipo < 90) {
            nombre = "/gamba.png";
            descripcion = "a prawn";
            tamx = 12;
            tamy = 12;
        } else {
            nombre = "/medusa.png";
            descripcion = "an abyssal fish";
            tamx = 10;
            tamy = 15;
        }
        Pez pez = new Pez(this, nombre, tamx, tamy, descripcion, true);
        int x = 0, y = 0;
        boolean ok = false;

        // Se busca una posición libre (sobre el mapa o en una celda vacía)
        while (!ok) {
            x = controladorJuego.random.nextInt(gameWidth-pez.getWidth());
            y = controladorJuego.random.nextInt(gameHeight-pez.getHeight());
            
            // The test uses nivelMapa alone, while the map starts nivelAgua lower. A y in that gap
            // gives a negative or small offset, which the row clamp below turns into row 0.
            if (y < nivelMapa) {
                ok = true;
                continue;
            }
            // Cell indices are clamped into the grid so getCell never receives an out-of-range
            // column or row; the row counts from the map's top, at nivelMapa + nivelAgua.
            int i = Math.max(0,
                             Math.min(x / mapa.getCellWidth(),
                                      mapa.getColumns()-1));
            int j = Math.max(0,
                             Math.min((y - nivelMapa - nivelAgua) / mapa.getCellHeight(),
                                      mapa.getRows()-1));
            if (mapa.getCell(i, j) == 0) {
                ok = true;
            }
        }
        NewtonianState ns = pez.getNewtonState();
        ns.x = x;
        ns.y = y;

        // Horizontal speed falls in [0.2, 0.7), and valorCambioDireccion falls in 30..179, because
        // (int)(150*d) gives 0..149.
        pez.velocidadVertical = 0.2;
        pez.velocidadHorizontal = 0.2 + controladorJuego.random.nextDouble()*0.5;
        pez.valorCambioDireccion =
            (int)(150 * controladorJuego.random.nextDouble()) + 30;
        return pez;
    }
    
    private Pez crearPezAbisal() {
        Pez pez = new Pez(this, "/pezabisal.png", 15, 15, "an abyssal fish", true);
        
        int x, y;

        x = controladorJuego.random.nextInt(gameWidth-pez.getWidth());
        // Places the fish at a random x and somewhere from 0 to 89 px above the seabed at that x,
        // with its bottom edge at or above the floor height.
        y = alturaMapa(x) - pez.getHeight() - controladorJuego.random.nextInt(90);
        NewtonianState ns = pez.getNewtonState();
        ns.x = x;
        ns.y = y;

        pez.velocidadVertical = 0.4;
        pez.velocidadHorizontal = 0.1;
        pez.valorCambioDireccion =
            (int)(150 * controladorJuego.random.nextDouble()) + 30;
        return pez;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // Creación de los distintos niveles del juego
    ////////////////////////////////////////////////////////////////////////
    
    // "flora y fauna" fijas a los niveles del juego: mapas con el dibujo
    // del terreno, plantas marinas, peces estáticos, etc.
    
    private void setupNivel1() {
        // Each level method sets its target score, ground depth and map first, because alturaMapa
        // and the world size below depend on them.
        puntosObjetivo = 300;
        nivelMapa = 200;
        mapa = MapLoader.loadMap("/mapas/Mapa1.map", "/mapas/Tiles.png", 16);
        // The map's top edge sits nivelMapa pixels below the water line, so the world height is
        // the map height plus that offset.
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        // Every level starts with the camera at the world origin.
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        ns.x = 100;
        // The craft starts at water level.
        ns.y = nivelAgua;
        
        for (int i = 0; i < 5; i++) {
            Planta planta = new Planta(this);
            ns = planta.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-planta.getWidth());
            // Each plant gets a random x. Its y is taken from the seabed height under the plant's
            // centre minus 85% of the plant's height, so the lowest 15% of the plant is drawn
            // inside the terrain.
            ns.y = alturaMapa( (int)(ns.x+planta.getWidth()/2) ) - planta.getHeight()*0.85;
        }
        
        for (int i = 0; i < 30; i++) {
            crearPececillo();
        }
        
        Pez pez;
        
        // Level 1's larger fish are placed at fixed world coordinates rather than random ones.
        pez = new Pez(this, "/pezverde.png", 32, 16, "a green fish", false);
        ns = pez.getNewtonState();
        ns.x = 618;
        ns.y = 322;
        pez.velocidadVertical = 0.0;
        pez.valorCambioDireccion = 500;
        
        pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
        ns = pez.getNewtonState();
        ns.x = 550;
        ns.y = 122;
        pez.velocidadVertical = 0.0;
        pez.velocidadHorizontal = 1.0;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 500;
        pez.xMaximo = 800;
        
        Tesoro anfora;
        
        anfora = new Tesoro(this, "/anfora.png", 16, 16, "an amphor", 100, 10);
        ns = anfora.getNewtonState(); 
        ns.x = 615;
        // Each treasure's bottom edge is set to the seabed height at its x.
        ns.y = alturaMapa( (int)ns.x ) - anfora.getHeight();
        anfora.estaCayendo = true;

        anfora = new Tesoro(this, "/anfora.png", 16, 16, "an amphor", 100, 10);
        ns = anfora.getNewtonState(); 
        ns.x = 355;
        ns.y = alturaMapa( (int)ns.x ) - anfora.getHeight();
        anfora.estaCayendo = true;

        anfora = new Tesoro(this, "/anfora.png", 16, 16, "an amphor", 100, 10);
        ns = anfora.getNewtonState(); 
        ns.x = 745;
        ns.y = alturaMapa( (int)ns.x ) - anfora.getHeight();
        anfora.estaCayendo = true;
    }
    
    private void setupNivel2() {
        // Same layout pattern as level 1, on the Barco map with a 300 px ground depth.
        puntosObjetivo = 30000;
        nivelMapa = 300;
        mapa = MapLoader.loadMap("/mapas/Barco.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        ns.x = 100;
        ns.y = nivelAgua;
        
        for (int i = 0; i < 5; i++) {
            Planta planta = new Planta(this);
            ns = planta.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-planta.getWidth());
            ns.y = alturaMapa( (int)(ns.x+planta.getWidth()/2) ) - planta.getHeight()*0.85;
        }
        
        for (int i = 0; i < 30; i++) {
            crearPececillo();
        }
        
        Pez pez;

        pez = new Pez(this, "/pezverde.png", 32, 16, "a green fish", false);
        ns = pez.getNewtonState();
        ns.x = 650;
        ns.y = 350;
        pez.velocidadVertical = 0.5;
        pez.velocidadHorizontal = 1.0;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 600;
        pez.xMaximo = 785;

        pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
        ns = pez.getNewtonState();
        ns.x = 750;
        ns.y = 260;
        pez.velocidadVertical = 0.5;
        pez.velocidadHorizontal = 2.0;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 600;
        pez.xMaximo = 900;

        pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
        ns = pez.getNewtonState();
        ns.x = 600;
        ns.y = 150;
        pez.velocidadVertical = 0.5;
        pez.velocidadHorizontal = 2.0;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 400;
        pez.xMaximo = 700;
        
        Tesoro calavera;

        // Treasures here have fixed x values, and alturaMapa sets their height at each x.
        calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 0, 1);
        ns = calavera.getNewtonState();
        ns.x = 110;
        ns.y = alturaMapa((int)ns.x) - calavera.getHeight();
        calavera.estaCayendo = true;
        
        calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 0, 1);
        ns = calavera.getNewtonState(); 
        ns.x = 875;
        ns.y = alturaMapa( (int)ns.x ) - calavera.getHeight();
        calavera.estaCayendo = true;
        
        Tesoro hueso;
        
        hueso = new Tesoro(this, "/hueso.png", 8, 4, "a bone", 0, 1);
        ns = hueso.getNewtonState();
        ns.x = 544;
        ns.y = alturaMapa((int)ns.x) - hueso.getHeight();
        hueso.estaCayendo = true;
        
        Tesoro lingote;
        
        lingote = new Tesoro(this, "/lingoteoro.png", 8, 4, "a gold bar", 10000, 10);
        ns = lingote.getNewtonState();
        ns.x = 664;
        ns.y = alturaMapa((int)ns.x) - lingote.getHeight();
        lingote.estaCayendo = true;
        
        lingote = new Tesoro(this, "/lingoteoro.png", 8, 4, "a gold bar", 10000, 10);
        ns = lingote.getNewtonState();
        ns.x = 710;
        ns.y = alturaMapa((int)ns.x) - lingote.getHeight();
        lingote.estaCayendo = true;
        
        lingote = new Tesoro(this, "/lingoteoro.png", 8, 4, "a gold bar", 10000, 10);
        ns = lingote.getNewtonState();
        ns.x = 843;
        ns.y = alturaMapa((int)ns.x) - lingote.getHeight();
        lingote.estaCayendo = true;
    }
    
    private void setupNivel3() {
        puntosObjetivo = 10000;
        nivelMapa = 250;
        // The Cueva map has fewer small fish (10) than most levels.
        mapa = MapLoader.loadMap("/mapas/Cueva.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        ns.x = 100;
        ns.y = nivelAgua;
        
        for (int i = 0; i < 5; i++) {
            Planta planta = new Planta(this);
            ns = planta.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-planta.getWidth());
            ns.y = alturaMapa( (int)(ns.x+planta.getWidth()/2) ) - planta.getHeight()*0.85;
        }
        
        for (int i = 0; i < 10; i++) {
            crearPececillo();
        }
        
        Pez pez;
        
        pez = new Pez(this, "/pezverde.png", 32, 16, "a green fish", false);
        ns = pez.getNewtonState();
        ns.x = 300;
        ns.y = 525;
        pez.velocidadVertical = 0.0;
        pez.velocidadHorizontal = 0.5;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 190;
        pez.xMaximo = 800;
        
        pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
        ns = pez.getNewtonState();
        ns.x = 250;
        ns.y = 280;
        pez.velocidadVertical = 0.5;
        pez.velocidadHorizontal = 1.5;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 50;
        pez.xMaximo = 350;
        
        pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
        ns = pez.getNewtonState();
        ns.x = 300;
        ns.y = 114;
        pez.velocidadVertical = 0.5;
        pez.velocidadHorizontal = 2.0;
        pez.valorCambioDireccion = 250;
        pez.xMinimo = 80;
        pez.xMaximo = 450;
        
        Tesoro calavera;
        
        calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 0, 1);
        ns = calavera.getNewtonState();
        ns.x = 110;
        ns.y = alturaMapa((int)ns.x) - calavera.getHeight();
        calavera.estaCayendo = true;
        
        calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 0, 1);
        ns = calavera.getNewtonState(); 
        ns.x = 875;
        ns.y = alturaMapa( (int)ns.x ) - calavera.getHeight();
        calavera.estaCayendo = true;
        
        Tesoro hueso;
        
        hueso = new Tesoro(this, "/hueso.png", 8, 4, "a bone", 0, 1);
        ns = hueso.getNewtonState();
        ns.x = 544;
        ns.y = alturaMapa((int)ns.x) - hueso.getHeight();
        hueso.estaCayendo = true;
        
        Tesoro perla;
        
        perla = new Tesoro(this, "/perla.png", 6, 6, "a pearl", 10000, 1);
        ns = perla.getNewtonState();
        ns.x = 375;
        // The pearl's y is a fixed world value, not one read from the seabed like the other
        // treasures.
        ns.y = 600;
        perla.estaCayendo = true;
    }
    
    private void setupNivel4() {
        puntosObjetivo = 110000;
        nivelMapa = 300;
        // Gruta level: the treasures below are placed with alturaMapaPorDebajo, so they sit under
        // the lowest solid tile of their column rather than on the top surface.
        mapa = MapLoader.loadMap("/mapas/Gruta.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        ns.x = 100;
        ns.y = nivelAgua;
        
        for (int i = 0; i < 5; i++) {
            Planta planta = new Planta(this);
            ns = planta.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-planta.getWidth());
            ns.y = alturaMapa( (int)(ns.x+planta.getWidth()/2) ) - planta.getHeight()*0.85;
        }
        
        for (int i = 0; i < 30; i++) {
            crearPececillo();
        }
        
        Pez pez;
        
        pez = new Pez(this, "/pezverde.png", 32, 16, "a green fish", false);
        ns = pez.getNewtonState();
        ns.x = 300;
        ns.y = 350;
        pez.velocidadVertical = 0.0;
        pez.velocidadHorizontal = 0.5;
        pez.valorCambioDireccion = 150;
        pez.xMinimo = 190;
        pez.xMaximo = 350;
        
        pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
        ns = pez.getNewtonState();
        ns.x = 250;
        ns.y = 550;
        pez.velocidadVertical = 0.5;
        pez.velocidadHorizontal = 1.5;
        pez.valorCambioDireccion = 150;
        pez.xMinimo = 50;
        pez.xMaximo = 350;
        
        // Three octopuses are placed in the same x range at increasing depths of 650, 800 and 900.
        pez = new Pez(this, "/pulpo.png", 32, 32, "an octopus", false);
        ns = pez.getNewtonState();
        ns.x = 250;
        ns.y = 650;
        pez.velocidadVertical = 2.0;
        pez.velocidadHorizontal = 1.0;
        pez.valorCambioDireccion = 150;
        pez.xMinimo = 50;
        pez.xMaximo = 400;
        
        pez = new Pez(this, "/pulpo.png", 32, 32, "an octopus", false);
        ns = pez.getNewtonState();
        ns.x = 350;
        ns.y = 800;
        pez.velocidadVertical = 2.0;
        pez.velocidadHorizontal = 1.0;
        pez.valorCambioDireccion = 150;
        pez.xMinimo = 50;
        pez.xMaximo = 400;
        
        pez = new Pez(this, "/pulpo.png", 32, 32, "an octopus", false);
        ns = pez.getNewtonState();
        ns.x = 150;
        ns.y = 900;
        pez.velocidadVertical = 2.0;
        pez.velocidadHorizontal = 1.0;
        pez.valorCambioDireccion = 150;
        pez.xMinimo = 50;
        pez.xMaximo = 400;
        
        Tesoro calavera;
        
        calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 0, 1);
        ns = calavera.getNewtonState();
        // The x is random across the world width, and the y comes from the lowest solid tile in
        // that column minus the object's height.
        ns.x = controladorJuego.random.nextInt(gameWidth-calavera.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - calavera.getHeight();
        calavera.estaCayendo = true;
        
        calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 0, 1);
        ns = calavera.getNewtonState(); 
        ns.x = controladorJuego.random.nextInt(gameWidth-calavera.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - calavera.getHeight();
        calavera.estaCayendo = true;
        
        Tesoro hueso;
        
        hueso = new Tesoro(this, "/hueso.png", 8, 4, "a bone", 0, 1);
        ns = hueso.getNewtonState();
        ns.x = controladorJuego.random.nextInt(gameWidth-hueso.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - hueso.getHeight();
        hueso.estaCayendo = true;
        
        hueso = new Tesoro(this, "/hueso.png", 8, 4, "a bone", 0, 1);
        ns = hueso.getNewtonState();
        ns.x = controladorJuego.random.nextInt(gameWidth-hueso.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - hueso.getHeight();
        hueso.estaCayendo = true;
        
        Tesoro tesoro;
        
        tesoro = new Tesoro(this, "/cofreoro.png", 16, 16, "a gold chest", 50000, 50);
        ns = tesoro.getNewtonState();
        ns.x = controladorJuego.random.nextInt(gameWidth-tesoro.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - tesoro.getHeight();
        tesoro.estaCayendo = true;
        
        tesoro = new Tesoro(this, "/cofreplata.png", 16, 16, "a silver chest", 30000, 50);
        ns = tesoro.getNewtonState();
        ns.x = controladorJuego.random.nextInt(gameWidth-tesoro.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - tesoro.getHeight();
        tesoro.estaCayendo = true;
        
        tesoro = new Tesoro(this, "/cofreplata.png", 16, 16, "a silver chest", 30000, 50);
        ns = tesoro.getNewtonState();
        ns.x = controladorJuego.random.nextInt(gameWidth-tesoro.getWidth());
        ns.y = alturaMapaPorDebajo((int)ns.x) - tesoro.getHeight();
        tesoro.estaCayendo = true;
    }
    
    private void setupNivel5() {
        puntosObjetivo = 120000;
        nivelMapa = 200;
        mapa = MapLoader.loadMap("/mapas/Arrecife.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        ns.x = 100;
        ns.y = nivelAgua;

        // Arrecife level creates no plants, only small fish, sharks and treasures.
        for (int i = 0; i < 30; i++) {
            crearPececillo();
        }
        
        for (int i = 0; i < 6; i++) {
            Pez pez; 
            pez = new Pez(this, "/tiburon.png", 128, 32, "a white shark", false);
            ns = pez.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-pez.getWidth());
            // Sharks spawn with y in [0, nivelMapa - 32), all above the map's top edge. With
            // nivelMapa 200 that is y 0..167.
            ns.y = controladorJuego.random.nextInt(nivelMapa-pez.getHeight());
            pez.velocidadVertical = 0.8;
            pez.velocidadHorizontal = 1.5;
            pez.valorCambioDireccion = 450;
        }
        
        for (int i = 0; i < 12; i++) {
            Tesoro perla;
            perla = new Tesoro(this, "/perla.png", 6, 6, "a pearl", 10000, 1);
            ns = perla.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-perla.getWidth());
            // Pearls and gems get random columns and rest on the top seabed height of each column.
            ns.y = alturaMapa((int)ns.x) - perla.getHeight();
            perla.estaCayendo = true;
        }
        
        for (int i = 0; i < 6; i++) {
            Tesoro gema;
            gema = new Tesoro(this, "/gema.png", 6, 5, "a gem", 20000, 1);
            ns = gema.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-gema.getWidth());
            ns.y = alturaMapa((int)ns.x) - gema.getHeight();
            gema.estaCayendo = true;
        }
    }
    
    private void setupNivel6() {
        puntosObjetivo = 1000000;
        // The Llanura map sits 1300 px below the water, so the world height includes a deep
        // stretch of open water.
        nivelMapa = 1300;
        mapa = MapLoader.loadMap("/mapas/Llanura.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        // The craft starts at a random x across the world instead of a fixed one.
        ns.x = controladorJuego.random.nextInt(gameWidth-batiscafo.getWidth());
        ns.y = nivelAgua;

        for (int i = 0; i < 30; i++) {
            crearPececillo();
        }
        
        for (int i = 0; i < 30; i++) {
            crearPezAbisal();
        }
        
        for (int i = 0; i < 15; i++) {
            Pez pez; 
            pez = new Pez(this, "/calamar.png", 128, 32, "a squid", false);
            ns = pez.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-pez.getWidth());
            // Squid y is nextInt(nivelMapa/2 - 32) + nivelMapa/2. With nivelMapa 1300 that is
            // 650..1267, in the lower half of the open water.
            ns.y = controladorJuego.random.nextInt(nivelMapa/2-pez.getHeight()) + nivelMapa/2;
            pez.velocidadVertical = 0.8;
            pez.velocidadHorizontal = 1.5;
            pez.valorCambioDireccion = 450;
        }
        
        Tesoro gema;
        
        gema = new Tesoro(this, "/rubi.png", 6, 5, "a ruby", 1000000, 1);
        ns = gema.getNewtonState();
        ns.x = controladorJuego.random.nextInt(gameWidth-gema.getWidth());
        ns.y = alturaMapa((int)ns.x) - gema.getHeight();
        gema.estaCayendo = true;
    }
    
    private void setupNivel7() {
        // Laguna level uses a shallow 80 px ground depth and a target of 10 points.
        puntosObjetivo = 10;
        nivelMapa = 80;
        mapa = MapLoader.loadMap("/mapas/Laguna.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        // The craft starts at the horizontal centre of the world.
        ns.x = gameWidth/2;
        ns.y = nivelAgua;

        for (int i = 0; i < 5; i++) {
            Planta planta = new Planta(this);
            ns = planta.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-planta.getWidth());
            ns.y = alturaMapa( (int)(ns.x+planta.getWidth()/2) ) - planta.getHeight()*0.85;
        }

        for (int i = 0; i < 15; i++) {
            crearPececillo();
        }
        
        for (int i = 0; i < 5; i++) {
            Tesoro calavera;
            calavera = new Tesoro(this, "/calavera.png", 8, 8, "a skull", 1, 1);
            ns = calavera.getNewtonState();
            // x runs from half the craft's width up to gameWidth minus the item's width minus half
            // the craft's width, keeping each item away from both world edges. A 32 px craft and
            // an 8 px item on a 640 px world give 16..615.
            ns.x = controladorJuego.random.nextInt(
                gameWidth-calavera.getWidth()-batiscafo.getWidth())+batiscafo.getWidth()/2;
            ns.y = alturaMapa((int)ns.x) - calavera.getHeight();
            calavera.estaCayendo = true;
        }
        
        for (int i = 0; i < 5; i++) {
            Tesoro hueso;
            hueso = new Tesoro(this, "/hueso.png", 8, 4, "a bone", 1, 1);
            ns = hueso.getNewtonState();
            ns.x = controladorJuego.random.nextInt(
                gameWidth-hueso.getWidth()-batiscafo.getWidth())+batiscafo.getWidth()/2;
            ns.y = alturaMapa((int)ns.x) - hueso.getHeight();
            hueso.estaCayendo = true;
        }
    }
    
    private void setupNivel8() {
        puntosObjetivo = 2500000;
        nivelMapa = 200;
        // Mapa2 level has the highest target of all levels.
        mapa = MapLoader.loadMap("/mapas/Mapa2.map", "/mapas/Tiles.png", 16);
        mapa.setPosition(0, nivelMapa + nivelAgua);
        
        gameWidth = mapa.getWidth();
        gameHeight = mapa.getHeight() + nivelMapa + nivelAgua;
        screenX = 0;
        screenY = 0;
        
        NewtonianState ns = batiscafo.getNewtonState();
        ns.x = 200;
        ns.y = nivelAgua;
        
        for (int i = 0; i < 5; i++) {
            Planta planta = new Planta(this);
            ns = planta.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-planta.getWidth());
            ns.y = alturaMapa( (int)(ns.x+planta.getWidth()/2) ) - planta.getHeight()*0.85;
        }
        
        for (int i = 0; i < 30; i++) {
            crearPececillo();
        }
        
        for (int i = 0; i < 8; i++) {
            Pez pez; 
            pez = new Pez(this, "/pezazul.png", 64, 16, "a blue fish", false);
            ns = pez.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-pez.getWidth());
            // Blue fish get a y anywhere in the world height, which can place them inside the map
            // area.
            ns.y = controladorJuego.random.nextInt(gameHeight-pez.getHeight());
            pez.velocidadVertical = 0.5;
            pez.velocidadHorizontal = 2.0;
            pez.valorCambioDireccion = 350;
        }
        
        for (int i = 0; i < 12; i++) {
            Pez pez;
            pez = new Pez(this, "/cangrejo.png", 25, 22, "a crab", false);
            ns = pez.getNewtonState();
            ns.x = controladorJuego.random.nextInt(gameWidth-pez.getWidth());
            // Crabs start on the top seabed height of their column, with vertical speed 0.
            ns.y = alturaMapa((int)ns.x) - pez.getHeight();
            pez.velocidadVertical = 0.0;
            pez.velocidadHorizontal = 1.2;
            pez.valorCambioDireccion = 250;
        }
        
        for (int i = 0; i < 5; i++) {
            Tesoro esmeralda;
            esmeralda = new Tesoro(this, "/esmeralda.png", 6, 5, "an emerald", 500000, 1);
            ns = esmeralda.getNewtonState();
            // Emeralds get random columns and rest on the seabed height of each column.
            ns.x = controladorJuego.random.nextInt(gameWidth-esmeralda.getWidth());
            ns.y = alturaMapa((int)ns.x) - esmeralda.getHeight();
            esmeralda.estaCayendo = true;
        }
    }
}
