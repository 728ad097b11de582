/*
 * Base for enemies: each one gets a unique name e0, e1 and so on for removal. think removes it
 * past the left edge, calls groundTouched when it sinks below the ground, and on contact with a
 * visible hero calls touched and makes the hero explode.
 */
import java.awt.Graphics;
import java.awt.Image;

public abstract class enemy extends Sprite
{
domCanvas c;
int value;
int iw=0;
int ii=0;
int ipd=0;
boolean bexplosion;
Image imgex;
public enemy(domCanvas dc, int valeur)
  {
  super("e"+(domCanvas.ids++));
  c=dc;
  value=valeur;
  bexplosion=false;
  ipd=0;
  }
public void think()
  {
  if(bexplosion && !opaque)
    {
    processExplode();
    return;
    }
  if(pos.x<=-dim.width)
    {
    c.removeSprite(getName());
    return;
    }
  if(pos.x>=0 && pos.y+dim.height>c.getGroundY(pos.x))
    {
    groundTouched();
    return;
    }
  if(c.h.opaque && c.h.touch(this))
    {
    touched();
    c.h.explodes();
    }
  }
public abstract void touched();
public void groundTouched()
  {
  }
public void displayExplode(Graphics g)
  {
  imgex=c.sip.getImage("explode"+ii);
  g.drawImage(imgex, pos.x, pos.y, c);
  }
public void processExplode()
  {

  pasx=0; pasy=0;
  ipd++;
  // Frames swap every 2 ticks, and the sprite is removed on the 10th.
  if(ipd%2==0) ii=1-ii;
  if(ipd==10) c.removeSprite(getName());
  }
}
