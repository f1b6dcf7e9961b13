/*
 * A fish sprite that wanders the play area. At construction it picks a random facing and adds
 * itself to the game's fish list. On each update, `dinamica` first lets `movimiento` set the
 * velocities, then runs the base step. After that it corrects the result: it keeps the fish on
 * screen, backs it off the terrain, and makes the batiscafo drop its load. While the fish is alive
 * it also flips between two animation frames.
 */
import javax.microedition.lcdui.game.Sprite;

class Pez extends ObjetoJuego {
    /**
     * `DIR_IZQUIERDA` and `DIR_DERECHA` are the signs that multiply the horizontal speed.
     */
    static final int FRAME0 = 0, FRAME1 = 1, FRAME_MUERTO = 2, DIR_IZQUIERDA = -1, DIR_DERECHA = 1;
    public boolean vivo;
    public int direccion;
    /**
     * Counts down on each `movimiento` call. Random turns happen only at zero. Every
     * `setDireccion` call resets it, including turns from bounces.
     */
    private int contadorCambioDireccion;
    public double velocidadHorizontal, velocidadVertical;
    /**
     * A value of -1 turns a bound off. The checks test for > 0, so 0 turns it off as well.
     */
    public int valorCambioDireccion, xMinimo, xMaximo;


    public Pez(JuegoBatiscafo juego, String imagePath, int tamx, int tamy, String descripcion, boolean esAgarrable) {
        super(juego, descripcion, 0, 10);
        initObjetoSprite(imagePath, tamx, tamy);
        getSprite().defineReferencePixel(getWidth() / 2, 0);
        this.esAgarrable = esAgarrable;

        vivo = true;
        // `nextInt(2)` gives 0 or 1, an even chance of facing left or right.
        if (juego.controladorJuego.random.nextInt(2) == 0)
            setDireccion(DIR_IZQUIERDA);
        else
            setDireccion(DIR_DERECHA);

        velocidadHorizontal = 0.5;
        velocidadVertical = 0.5;
        valorCambioDireccion = 50;
        contadorCambioDireccion = 0;

        xMinimo = -1;
        xMaximo = -1;

        juego.peces.addElement(this);
    }


    public void dinamica(int dt) {
        // Velocities must be set before the base step so that it uses them.
        movimiento();   // decide velocidades
        super.dinamica(dt); // perform basic calculations
        NewtonianState ns = getNewtonState();

        // dont allow fishes outside screen (horizontally or vertically)
        if (ns.x < 0) {
            ns.x = 0;
            setDireccion(-direccion);
        }
        if (ns.x + getWidth() > juego.gameWidth) {
            ns.x = juego.gameWidth - getWidth();
            setDireccion(-direccion);
        }
        if (ns.y < 0)
            ns.y = 0;
        if (ns.y + getHeight() > juego.gameHeight)
            ns.y = juego.gameHeight - getHeight();

        // dont allow fishes to collide with terrain
        if (getSprite().collidesWith(juego.mapa, false)) {
            setDireccion(-direccion);
            ns.x -= ns.velx;
            ns.y -= ns.vely;
        }

        // if a fish hits the batiscafe, the batiscafe drops what it was carrying
        if (!esAgarrable && getSprite().collidesWith(juego.batiscafo.getSprite(), false) &&
                juego.batiscafo.objetoCogido != null)
            juego.batiscafo.soltarObjeto();

        // Every 20th frame the sprite swaps between frames 0 and 1. A dead fish keeps
        // `FRAME_MUERTO`.
        if (vivo && juego.controladorJuego.numFrames() % 20 == 0) {
            if (getSprite().getFrame() == FRAME0)
                getSprite().setFrame(FRAME1);
            else
                getSprite().setFrame(FRAME0);
        }
    }


    public void movimiento() {
        if (vivo) {
            // Caclulate x/y velocity
            NewtonianState ns = getNewtonState();

            // change direction, if necessary
            if (contadorCambioDireccion == 0 && juego.controladorJuego.random.nextInt(1000) < 20)
                setDireccion(-direccion);
            --contadorCambioDireccion;
            if (contadorCambioDireccion < 0)
                contadorCambioDireccion = 0;

            // horizontal velocity = horizontal speed * current direction
            ns.velx = velocidadHorizontal * direccion;
            // vertical velocity is random: -1, 0, or +1 times the vertical speed
            ns.vely = (juego.controladorJuego.random.nextInt(3) - 1) * velocidadVertical;

            // dont allow the fishes to go outside predefined regions
            if (xMinimo > 0 && ns.x + ns.velx < xMinimo) {
                setDireccion(-direccion);
                ns.velx = 0;
            }
            if (xMaximo > 0 && ns.x + getWidth() + ns.velx > xMaximo) {
                setDireccion(-direccion);
                ns.velx = 0;
            }
        }
    }


    public void setDireccion(int direccion) {
        if (direccion == DIR_DERECHA) {
            this.direccion = DIR_DERECHA;
            // The image is mirrored when the fish faces right.
            getSprite().setTransform(Sprite.TRANS_MIRROR);
        }
        else {
            this.direccion = DIR_IZQUIERDA;
            getSprite().setTransform(Sprite.TRANS_NONE);
        }
        contadorCambioDireccion = valorCambioDireccion;
    }


    /**
     * Being grabbed kills the fish.
     */
    public void cogido() {
        matar();
    }

    public void matar() {
        // Once `vivo` is false, `movimiento` no longer changes the velocities.
        vivo = false;
        getSprite().setFrame(FRAME_MUERTO);
    }
}
