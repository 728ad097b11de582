import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class hero extends Sprite
{
  Image 	micar;
  Image		miwheel;
  Dimension	wdim;
  domCanvas c;
  Rectangle[] wp; // position de chaque roue
  boolean[] wv; // les roues sont elles en l'air ?
  float[] wpasy; // à quelle pas se déplace chaque roue ?
  boolean bv; // la voiture est elle en l'air ?
  boolean baskvol; // la voiture demande elle à voler ?
  int[] posxs;
  float[] vpasy={-2.3f,-2.5f,-1.5f};

  int vatter; // la vitesse on mois avant de voler ?

  int fh,fhv=10,fb,fbv=40;
  boolean bb=false,bh=false;

  public final static int VITESSE_NORMALE=0;
  public final static int VITESSE_ACC=1;
  public final static int VITESSE_RALENTI=2;
  int vitesse;

  public final static int DIR_DROITE=0;
  public final static int DIR_GAUCHE=1;
  public final static int DIR_HAUT=2;

  int maxspeed=4;
  boolean bexplode=false;
  int ie;
  Image imgex;
  int ESSIEU,iwg;

  public hero(domCanvas c)
  {
   super("hero");
   micar=c.sip.getImage("carbody");
   miwheel=c.sip.getImage("wheel");
   this.c=c;
   wp=new Rectangle[2];
   wdim=new Dimension(miwheel.getWidth(c),miwheel.getHeight(c));
   wp[0]=new Rectangle(wdim);
   wp[1]=new Rectangle(wdim);
   wpasy=new float[2];
   wpasy[0]=0;
   wpasy[1]=0;
   setDimension(micar.getWidth(c),micar.getHeight(c));
   vitesse=VITESSE_NORMALE;
   pasy=0;
   posxs=new int[3];
   posxs[VITESSE_NORMALE]=c.last.width/4;
   posxs[VITESSE_RALENTI]=15;
   posxs[VITESSE_ACC]=c.last.width/2;
   setPosition(posxs[VITESSE_NORMALE],c.me.hg-dim.height-10);
   wp[0].y=c.me.hg-wdim.height;
   wp[1].y=c.me.hg-wdim.height;
   wv=new boolean[2];
   wv[0]=false;
   wv[1]=false;
   bv=false;
   ie=20;
   imgex=c.sip.getImage("explode0");
   border=3;
  }

  public boolean touch(Sprite sp)
  {
   if (p.intersects(sp.p))
    return(true);
   if (wp[0].intersects(sp.p))
    return(true);
   if (wp[1].intersects(sp.p))
    return(true);
   return(false);
  }

  /**
   * Once exploding, the wheels drift apart and fall with gravity 0.4 per frame; after ie reaches
   * below zero (20 down to -1, so 22 frames) the player dies and nothing else runs.
   */
  public void think()
  {
   if (bexplode)
   {
    wp[0].x--;
    wp[1].x++;
    for (int i=0;i<2;i++)
    {
     wpasy[i]+=0.4f;
     wp[i].y+=wpasy[i];
    }
    if (ie--<0)
     c.playerDies();
    return;
   }


   // Wheels follow the body horizontally: rear wheel at the left edge, front wheel flush with the
   // right edge.
   wp[0].x=pos.x;
   wp[1].x=pos.x+dim.width-wdim.width;

   // A jump request is consumed here and the frame ends, so wheels start rising next frame with a
   // vertical speed picked by vitesse from vpasy.
   if (baskvol) //le joeur veut voler
   {
    c.sp.play("saut");
    pasx=0;
    baskvol=false;
    bv=true; //OK, il appuie on est dans les airs
    wv[0]=true;
    wv[1]=true;
    wpasy[0]=vpasy[vitesse];//la vitesse verticale vaut celle par défault
    wpasy[1]=vpasy[vitesse];
    // The ground speed is saved so it can be restored on landing; stopDirection changes vatter
    // instead of vitesse while airborne.
    vatter=vitesse;// on memorise sa vitesse
    wp[0].y-=3;
    wp[1].y-=3;
    return;
   }
   //***********************************************************
   // GESTION DES ROUES
   for (int i=0;i<2;i++)
   {
    if (wv[i])
    { //les roues sont elles en l'air
     wp[i].y+=wpasy[i];
     // Wheels are clamped so they never rise above half the screen height.
     if (wp[i].y<c.last.height/2)
      wp[i].y=c.last.height/2;
     wpasy[i]+=0.08f;
     //les roues touchent elles le sol ?
     if (wp[i].y>c.getGroundY(wp[i].x+wdim.width/2)-wdim.height)
     {
      wp[i].y=c.getGroundY(wp[i].x+wdim.width/2)-wdim.height;
      wv[i]=false;
      // The car only counts as landed once both wheels are on the ground.
      if (!wv[1-i]) //les deux roues sont les pied sur terre ?
      {
       bv=false;
       vitesse=vatter;
      }
     }
    }
    else //deplacer la roue a la position du sol
     wp[i].y=c.getGroundY(wp[i].x+wdim.width/2)-wdim.height;
   }
   // verifier l'egalité des deux roues !
   if (Math.abs(wp[0].y-wp[1].y)>6)
    explodes();
  //recalculer la position de la voiture

   setPosition(x,wp[0].y+(wp[1].y-wp[0].y)/2-dim.height+10);
   //***********************************************************
   // GESTION DES DEPLACEMENTS
   pasx=0;
   // pasx was reset to 0 just before, so each branch only has to set it when the car must move.
   if (bv) //le joueur est en l'air
    ajustPasXVol();
   else
    ajustPasX();

   //***********************************************************
   // GESTION DES TIRS
   if (bb)
   {
    bb=false;
    c.sp.play("bazooka");
    // In the air the side shot leaves at mid-body height; on the ground it uses the canvas's fixed
    // c.ylaser height.
    if (bv)
     c.addSprite(new laser(c,pos.x+dim.width+2,pos.y+dim.height/2,5f,0f));
    else
     c.addSprite(new laser(c,pos.x+dim.width+2,c.ylaser,5f,0f));
    fb=0;
   }
   else
   fb++;


   if (bh)
   {
    bh=false;
    c.sp.play("fire");
    c.addSprite(new laser(c,pos.x+dim.width/2,pos.y-3,0f,-6f));
    fh=0;
   }
   else
    fh++;

 }


 /*********************************************************
  * gestion des deplacements
  */
  public void ajustPasX()
  {
   switch (vitesse)
   {
    case VITESSE_NORMALE:
     // A one-pixel dead zone around the target column keeps the car from jittering back and forth.
     if (pos.x<posxs[VITESSE_NORMALE]-1)
      pasx=1.5f;
     else
      if (pos.x>posxs[VITESSE_NORMALE]+1)
       pasx=-1.5f;
     break;
    case VITESSE_ACC:
     if (pos.x<posxs[VITESSE_ACC])
      pasx=2.5f;
     else
     if (pos.x>posxs[VITESSE_ACC]+1)
      pasx=-2.0f;
     break;
    case VITESSE_RALENTI:
     if (pos.x>posxs[VITESSE_RALENTI])
      pasx=-2.5f;
    break;
   }
   // Backing up stops when the ground 4 pixels behind the rear wheel differs from the wheel's
   // bottom by more than 2 pixels.
   if (pasx<0) //on veut reculer, est ce qu'il y a un obstacle ?
   {
    //si la difference entre la dimension de la roue arrière est a vec le sol
    //est > à une certaine valeur alors on s'arrête
    iwg=wp[0].y+wdim.height-c.getGroundY(wp[0].x-4);
    if ((iwg<-2)||(iwg>2))
     pasx=0;
   }
  }

  public void ajustPasXVol()
  {
   // Within 100 pixels of the right edge, flight adds no horizontal motion.
   if (pos.x>c.last.width-100) return;
   //il va toujours vers la droite quelque soit la direction demandée !
   switch (vitesse)
   {
    case VITESSE_NORMALE:
     pasx=1f;
     break;
    case VITESSE_ACC:
     pasx=1.5f;
     break;
    case VITESSE_RALENTI:
     pasx=0.3f;
     break;
   }
  }

  /*********************************************************
   * gestion des tirs
   */
  public void fireCote()
  {
   // fb counts frames since the last side shot, so firing again needs more than fbv (40) frames;
   // fh with fhv (10) works the same for upward shots.
   if (fb>fbv) //est il prêt à tirer ?
    bb=true;
  }

  public void fireHaut()
  {
   if (fh>fhv) //est il prêt à tirer ?
    bh=true;
  }


  /*********************************************************
   * explosion
   */
  public void explodes()
  {
   c.sp.play("explode");
   wpasy[0]=-2-(float)(Math.random()*2);
   wpasy[1]=-2-(float)(Math.random()*2);
   bexplode=true;
   opaque=false;
  }

  /*********************************************************
  * gestion des directions
  */

  public void askDirection(int dir)
  {
   // Direction requests are ignored while airborne or exploding, so no jump can start in midair.
   if (bv)
    return;
   if (bexplode)
    return;
   switch (dir)
   {
    case DIR_DROITE:
     vitesse=VITESSE_ACC;
     break;
    case DIR_GAUCHE:
     vitesse=VITESSE_RALENTI;
     break;
    case DIR_HAUT:
     baskvol=true;
     break;
   }
  }

  public void stopDirection(int dir)
  {
   switch (dir)
   {
    case DIR_DROITE:
    case DIR_GAUCHE:
     if (bv)
      vatter=VITESSE_NORMALE;
     else
      vitesse=VITESSE_NORMALE;
     break;
   }
  }

 public void draw(Graphics g)
 {
  if (bexplode)
  {
   for (int i=0;i<5;i++)
   {
    g.drawImage(imgex,pos.x+(int)(dim.width*Math.random()),
            pos.y+(int)(10*Math.random()),c);
   }
  }
  else
   g.drawImage(micar,pos.x,pos.y,c);
  g.drawImage(miwheel,wp[0].x,wp[0].y,c);
  g.drawImage(miwheel,wp[1].x,wp[1].y,c);
 }
}
