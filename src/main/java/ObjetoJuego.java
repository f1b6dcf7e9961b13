// Abstracta
// Objetos presentes en el juego del batiscafo
abstract class ObjetoJuego extends ObjetoSpriteNewtonian {
  // Referencia al JuegoBatiscafo, se le pasará al construir
  protected JuegoBatiscafo juego;
  
  public String descripcion;
  public int valor, peso;
  // destroyed ya se heredaría...
  public boolean esAgarrable, estaCayendo;
  
  protected ObjetoJuego ( JuegoBatiscafo juego, 
		  String descripcion, int valor, int peso ) {
	this.juego = juego;
	this.descripcion = descripcion;
	this.valor = valor;
	this.peso = peso;
	this.esAgarrable = false;
	this.estaCayendo = false;
  }
  
  public void dinamica( int dt ) {
	super.dinamica( dt );
	// Si está cayendo, baja con la velocidad de caída del juego
	if (estaCayendo) {
	  NewtonianState ns = getNewtonState();
	  // While falling, the vertical speed is forced to the game's fall speed on every frame, and
	  // any acceleration is ignored.
	  ns.vely = juego.velocidadCaida;	  
	  
	  // Margenes del mapa de tiles
	  if ( getSprite().collidesWith(juego.mapa, true) ) {
	    // When it hits the map, the object stops and stays still until it is picked up again.
	    ns.velx = 0.0;
	    ns.vely = 0.0;
	    estaCayendo=false;
	  }
	}
  }
  // Método que se llama cuando el objeto es cogido
  // (por la pinza)
  public void cogido() {}
}// ObjetoJuego
