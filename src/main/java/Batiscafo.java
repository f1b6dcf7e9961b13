class Batiscafo extends ObjetoJuego {
  static final int FRAME_PINZA_ABIERTA = 0, FRAME_PINZA_CERRADA = 1;
  static final int MARGEN_AGARRE = 4, CUENTA_AGARRE = 20;
  int contadorAgarre;
  public ObjetoJuego objetoCogido;
  
  public Batiscafo(JuegoBatiscafo juego) {
    super(juego, "un batiscafo", 0, 1000);
    initObjetoSprite("/batis.png", 32, 32);
    setNewtonState(new NewtonianState(150, 150, 0, 0, 0, 0));
    objetoCogido = null;
    contadorAgarre = 0;
  }
  public void dinamica(int dt) {
    NewtonianState nsBat = getNewtonState();
    
    // Maximizamos las velocidades a 3mps
    double limite = 3.0;
    // The clamp limits each axis to the range -limite to limite per frame.
    double sign = (nsBat.velx < 0)?-1:1;
    if ( Math.abs(nsBat.velx) > limite )
      nsBat.velx = sign * limite;
    sign = (nsBat.vely < 0)?-1:1;
    if ( Math.abs(nsBat.vely) > limite )
      nsBat.vely = sign * limite;
    
    // Clamping runs before the parent update, so the position advances by at most 3 units per axis
    // in this frame.
    super.dinamica(dt);
    
    // Anulamos el sistema de físicas del objeto cogido
    // y hacemos que "cuelgue" del batiscafo
    if ( objetoCogido != null ) {
      NewtonianState nsObj = objetoCogido.getNewtonState();
      
      // Guardamos la posición anterior, por si hay colisión
      // con el mapa, poder revertir a la posición anterior
      final double xAnt = nsObj.x, yAnt = nsObj.y;
      
      // Centres the held object under the hull: with a 32 wide hull and a 16 wide object, x =
      // bat.x + 16 - 8 = bat.x + 8.
      nsObj.x = nsBat.x + getWidth()/2 - objetoCogido.getWidth()/2;
      // The object's top overlaps the hull's bottom edge by MARGEN_AGARRE pixels, the same
      // tolerance agarraObjeto uses.
      nsObj.y = nsBat.y + getHeight() - MARGEN_AGARRE;
      // dt 0 copies the forced position to the sprite; the object's own velocity is also applied,
      // which is why agarraObjeto zeroes it.
      objetoCogido.dinamica(0);
      
      // The collision test needs the sprite already moved, which the previous call does.
      if ( objetoCogido.getSprite().collidesWith(juego.mapa, true) ) {
         // El objeto choca con el mapa...
         // Volvemos a la posición anterior
         nsObj.x = xAnt;
         nsObj.y = yAnt;
         
         // Y lo soltamos...
         soltarObjeto();
      }
    }
    
    // Límites de la pantalla
    colisionBatiscafoMargenes();
    
    // Margenes del mapa de tiles
    if ( getSprite().collidesWith(juego.mapa, true) ) {
      // Stepping back by one frame's velocity undoes this frame's move, since
      // ObjetoSpriteNewtonian adds velx and vely to x and y once per call.
      NewtonianState ns = getNewtonState();
      // Rebote...
      ns.x-=ns.velx;
      ns.y-=ns.vely;
      
      // ... el batiscafo se para
      ns.velx = 0.0;
      ns.vely = 0.0;      
    }
    
    // Objeto colisionando con los margenes
    if ( objetoCogido != null && objetoCogido.getSprite().collidesWith(
              juego.mapa, true ) ) {
      // Checked again because the hull's step back or the screen limits can carry the held object
      // into the map.
      soltarObjeto();
    }
    
    // Tiempo de espera mientras esté abriéndose la pinza
    if ( contadorAgarre > 0 )
      contadorAgarre--;
    
    // Cambiar la imagen de la pinza según esté cargado o no
    if ( objetoCogido != null )
      getSprite().setFrame(FRAME_PINZA_CERRADA);
    else
      if ( contadorAgarre > 0 )
        getSprite().setFrame(FRAME_PINZA_ABIERTA);
      else
        if ( juego.controladorJuego.numFrames()%20 == 0 ) {
          // With nothing held and no wait pending, the claw frame toggles every 20 game frames.
          if ( getSprite().getFrame() == FRAME_PINZA_ABIERTA )
            getSprite().setFrame(FRAME_PINZA_CERRADA);
          else
            getSprite().setFrame(FRAME_PINZA_ABIERTA);
        }
  }
  /**
   * Returns true only when the object is now held. A failed try near the map starts a
   * CUENTA_AGARRE frame wait; a try from too far leaves the counter untouched.
   */
  public boolean agarraObjeto(ObjetoJuego obj) {
    // No puede agarrar mientras cargue algo o esté abriéndose la pinza
    if ( objetoCogido != null || contadorAgarre > 0 )
      return false;
    
    // Si el objeto dado está lejos del batiscafo, fracaso apertura pinza
    // Sea x0 una posición horizontal de obj
    final int x0 = obj.getXPosition()+obj.getWidth()/2, 
      y0 = obj.getYPosition();
    // Sea x1 una posición horizontal del batiscafo
    final int x1 = getXPosition()+getWidth()/2, 
      y1 = getYPosition()+getHeight()-1;
    // Both gaps must be strictly below MARGEN_AGARRE, so offsets of 0 to 3 pixels on each axis
    // qualify.
    if ( Math.abs(x1-x0)<MARGEN_AGARRE && Math.abs(y1-y0)<MARGEN_AGARRE ) {
      
      // El batiscafo está parado sobre el objeto...
      // La pinza se abre
      getSprite().setFrame(FRAME_PINZA_CERRADA);
      
      // ...combrobamos que al abrirse la pinza, no interfiera con el mapa de tiles
      if ( !getSprite().collidesWith(juego.mapa, true) ) {
        objetoCogido = obj;
        // This point is reached only with contadorAgarre at 0, so the assignment does not change
        // it.
        contadorAgarre = 0;
        obj.estaCayendo = false;
        objetoCogido.cogido();
        
        // El objeto se para y deja de caer
        NewtonianState ns = obj.getNewtonState();
        ns.velx = 0.0;
        ns.vely = 0.0;
        
        return true;
      }
      else {
        // El mapa de tiles interfiere con la pinza, el proceso de abrirla
        // queda frustrado, la pinza se cierra
        getSprite().setFrame(FRAME_PINZA_ABIERTA);
        
        // Tiempo de espera mientras se abre la pinza
        // para volver a agarrar
        contadorAgarre = CUENTA_AGARRE;
        
        return false;
      }
    }
    
    return false;
  }
  /**
   * Calling this with nothing held does nothing and does not start the wait.
   */
  public void soltarObjeto() {
    if ( objetoCogido == null )
      return;
    
    // The released object falls through ObjetoJuego.dinamica at juego.velocidadCaida.
    objetoCogido.estaCayendo = true;
    objetoCogido = null;
    
    // Tiempo de espera mientras se cierra la pinza
    // para volver a agarrar
    contadorAgarre = CUENTA_AGARRE;
  }
  /**
   * Clamps the hull to the game area, pays out points at the water line, and scrolls the view by
   * half a screen when the hull or held object leaves it.
   */
  private void colisionBatiscafoMargenes() {
    NewtonianState ns = getNewtonState();
    
    // Limite por la derecha
    if ( ns.x + getWidth() > juego.gameWidth ) {
      ns.x = juego.gameWidth - getWidth();
      ns.velx = 0.0;
    }
    // Limite por la izquierda
    if ( ns.x < 0 ) {
      ns.x = 0.0;
      ns.velx = 0.0;
    }
    
    // Limite por arriba (no se permite subir por encima del nivel del agua)
    if ( ns.y < juego.nivelAgua ) {
      ns.y = juego.nivelAgua;
      ns.velx = 0.0;
      ns.vely = 0.0;
      
      // Nos lluvian los puntos...
      if ( objetoCogido != null ) {
        // Only here, at the surface, is a held object scored, removed from objetosMoviles and
        // added to objetosMovilesDescartados.
        juego.puntos+=objetoCogido.valor;
        juego.mensajePantalla(""+objetoCogido.valor+" points for "+objetoCogido.descripcion,
            "Remaning points: "+Math.max(0,juego.puntosObjetivo-juego.puntos),3000);
        juego.objetosMoviles.removeElement(objetoCogido);
        juego.objetosMovilesDescartados.addElement(objetoCogido);
        objetoCogido = null;
      }
    }
    // Limite por abajo
    if ( ns.y + getHeight() > juego.gameHeight ) {
      ns.y = juego.gameHeight - getHeight();
      ns.velx = 0.0;
      ns.vely = 0.0;
    }
    seguirConLaVista(ns.x, ns.y, getWidth(), getHeight());
    
    if ( objetoCogido != null ) {
      final NewtonianState nsObj = objetoCogido.getNewtonState();
      seguirConLaVista(nsObj.x, nsObj.y, objetoCogido.getWidth(), objetoCogido.getHeight());
    }
  }
  /**
   * Scrolls the view by half a screen on each axis where the given box leaves it, never beyond
   * 0..gameWidth-screenWidth and 0..gameHeight-screenHeight.
   */
  private void seguirConLaVista(double x, double y, int ancho, int alto) {
    if ( x + ancho - juego.screenX > juego.screenWidth )
      juego.screenX=Math.min(juego.screenX + juego.screenWidth/2,
                        juego.gameWidth-juego.screenWidth);
    if ( x - juego.screenX < 0 )
      juego.screenX=Math.max(juego.screenX - juego.screenWidth/2,0);
    if ( y + alto - juego.screenY > juego.screenHeight )
      juego.screenY=Math.min(juego.screenY + juego.screenHeight/2,
          juego.gameHeight-juego.screenHeight);
    if ( y - juego.screenY < 0 )
      juego.screenY=Math.max(juego.screenY - juego.screenHeight/2,0);
  }
}// class Batiscafo
