/*
 * Plays a side-scrolling level: newGame sizes the stars and the mountain buffer, initSprites
 * rebuilds the hero and the terrain, and on each tick onBeforeSprites scrolls stars, mountain and
 * ground while drawBackOff paints them into one off-screen pixel image. Mountain and ground
 * heights are ring buffers read from the offsets im and ig. When a level ends or the player dies,
 * the canvas shows messages whose action codes come back to messageAction and go on from there to
 * the game listener.
 */
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class domCanvas extends SpriteCanvas3 implements KeyListener
{
public static final int PHASE_INIT=0;
public static final int PHASE_JOUE=1;
public static final int PHASE_WAIT=2;
public static final int PHASE_GAME_OVER=3;
public int level=0;
int phase;
public static int ids=0;
public int ylaser;
public static final int MSG_GAMEOVER=2;
public static final int MSG_NEWLEVEL=1;
MarsEvents me;
public int iw=0;
MemoryImage imgMemoryOff=null;
Image imgfond;
private static final int STAR_COUNT=30;
Point []gstar=null;
int stary=60;
int ph=15;
SoundProvider sp;
OneImgProvider sip;
hero h;
lifeinfo li;
int life;
int mw;
int im;
int imn;
int []pms;
int pms_w;
int egw;

int mpente;
int PENTE_MONTE;
int PENTE_DESCEND;
int lastpentey;
int ig;
float pig;
float gs;
int is;
public domCanvas()
  {
  gstar=new Point[STAR_COUNT]; gstar[0]=null;
  this.addKeyListener(this);
  setWait(24);
  sip=new OneImgProvider();
  me=new MarsEvents();
  }
public void newGame(int lvl)
  {
  setPlay(false);
  last=getSize();
  life=3;
  for(int i=0; i<STAR_COUNT; i++)
    gstar[i]=new Point((int)(Math.random()*last.width), (int)(Math.random()*stary));
  // The buffer holds one mountain height per two pixels plus 20 spare entries, kept a multiple of
  // 10 so addPente's blocks fit: a width of 400 gives (20+2)*10 = 220.
  pms_w=(last.width/2/10+2)*10;
  pms=new int[pms_w];

  me.initBuffer(this);
  setLevel(lvl);
  }
public void setLevel(int n)
  {
  setPlay(false);
  level=n;
  idle=0;
  me.setLevel(n);
  initSprites();
  }
public void initSprites()
  {
  phase=PHASE_INIT;
  setPlay(false);
  last=getSize();
  requestFocus();
  removeSprites();
  h=new hero(this);
  li=new lifeinfo(this);
  addSprite(h);
  addSprite(li);
  initMountain();
  ig=0; pig=0;
  me.initGround();
  ylaser=me.hg-10;
  phase=PHASE_JOUE;
  setPlay(true);
  }
public void addLife()
  {
  if(life<8) {life++; sp.play("extra");}
  }
public void endLevel()
  {
  removeSprites();
  phase=PHASE_WAIT;
  if(level==me.nlevel-1)
    {
    addSprite(new message(this, 100, "planet complete", last.height/2, MSG_NEWLEVEL, true));
    sp.play("extra");
    gl.modifyLife(1);
    }else
    addSprite(new message(this, 100, "race complete", last.height/2, MSG_NEWLEVEL, true));
  }
public void messageAction(int na)
  {
  switch(na)
    {
    case MSG_NEWLEVEL:
      setPlay(false);
      getGameListener().levelFinished(); setLevel(level+1);
    break; case MSG_GAMEOVER:
      getGameListener().playerDies();
    }
  }
public void initMountain()
  {
  mpente=-1;
  lastpentey=stary;
  im=0;
  imn=0;
  while(imn<pms_w-10) addPente();
  }
public void scrollMountain()
  {
  // The mountain moves one entry every 8 ticks, and each time im reaches a multiple of 10 a new
  // slope is written ahead of it.
  if(idle%8==0)
    {
    im=(im+1)%pms_w;
    if(im%10==0) addPente();
    }
  }
public void drawMountain()
  {
  int i=im;
  imgMemoryOff.setColor(0x0000AA);
  for(int x=0; x<last.width; x+=2)
    {
    imgMemoryOff.fillRect(x, pms[i], 2, stary+ph-pms[i]);
    i=(i+1)%pms_w;
    }
  }
public void addPente()
  {
  // mpente flips sign after each slope, so slopes alternate up and down; the target is clamped to
  // stary±ph and the 10 entries step evenly toward it, so a slope from 60 to 50 runs 59, 58 and on
  // down to 50.
  float afy=lastpentey+(int)(mpente*Math.random()*ph);
  if(afy<stary-ph) afy=stary-ph;
  if(afy>stary+ph) afy=stary+ph;
  float d=(afy-lastpentey)/10;
  for(int i=0; i<10; i++)
    {
    pms[imn]=(int)(lastpentey+d*(i+1));
    if(i==9) lastpentey=pms[imn];
    imn=(imn+1)%pms_w;
    }
  mpente=-mpente;
  }
public void scrollGround()
  {
  // Ground speed grows as the hero moves right: a width of 400 with the hero at x 200 gives gs = 1
  // + 2/200 = 1.01. pig keeps the fraction so ig moves by whole columns, and every 40 columns me
  // extends the ground.
  if(h.pasx>-1) gs=1+2f/(last.width-h.pos.x);
  pig+=gs;
  while(pig>=1)
    {
    ig=(ig+1)%me.pgs_w;
    if(ig%40==0) me.addGround();
    pig-=1;
    }
  }
public void drawGround()
  {
  int i=ig;
  imgMemoryOff.setColor(0xEE2222);
  for(int x=0; x<last.width; x++)
    {
    imgMemoryOff.fillRect(x, me.pgs[i], 1, last.height-me.pgs[i]);
    i=(i+1)%me.pgs_w;
    }
  }
public int getGroundY(int x)
  {
  return me.pgs[(ig+x)%me.pgs_w];
  }
public void touchGround(int ix)
  {
  int dt=40-me.bd*2;
  int x=(ig+ix-4)%me.pgs_w;
  sp.play("explode");
  int y2;
  for(int x1=0; x1<dt; x1++)
    {
    // A larger pgs lowers the surface. x1/(dt+1-x1) stays 0 for about half of dt and then grows,
    // so with dt 40 the depth is hg+2 at x1 20 but hg-17 at x1 39, which makes a crater with a
    // sloped right wall; columns that are already deeper are kept.
    y2=me.hg+2-x1/(dt+1-x1);
    if(y2>me.pgs[x]+1) me.pgs[x]=y2;
    x=(x+1)%me.pgs_w;
    }
  }
public void digHole(int x)
  {
  x=(ig+x)%me.pgs_w;
  me.addHole(x);
  }
public void playerDies()
  {
  life--;
  // On the last life, the "over" message carries MSG_GAMEOVER, which reports the death to the
  // listener through messageAction.
  if(life<=0)
    {
    setPlay(false);
    phase=PHASE_GAME_OVER;
    removeSprites();
    addSprite(new message(this, 1, "game", last.height/3, -1, false));
    addSprite(new message(this, 10, "over", last.height-last.height/3, MSG_GAMEOVER, false));
    egw=10;
    setPlay(true);
    }else
    initSprites();
  }
public void increaseScore(int b)
  {
  gl.modifyScore(b);
  }
public void drawBackOff()
  {
  if(imgfond==null)
    {
    imgMemoryOff=new MemoryImage(last.width, last.height);
    imgMemoryOff.source.setAnimated(true);
    imgfond=imgMemoryOff.createImage(this);
    }
  imgMemoryOff.setColor(0);
  imgMemoryOff.fillRect(0, 0, last.width, stary+ph);
  imgMemoryOff.setColor(0x0000AA);
  imgMemoryOff.fillRect(0, stary+ph, last.width, last.height-stary-ph);
  imgMemoryOff.setColor(0xFFFFFF);
  // Until newGame fills the stars, gstar[0] is null and only the two colour bands are drawn, with
  // nothing copied to gOff.
  if(gstar[0]==null) return;
  for(is=0; is<STAR_COUNT; is++)
    {
    imgMemoryOff.drawPoint(gstar[is].x, gstar[is].y);
    }
  drawMountain();
  drawGround();
  imgMemoryOff.source.newPixels();
  gOff.drawImage(imgfond, 0, 0, this);
  }
public void onBeforeSprites()
  {
  if(phase==PHASE_JOUE && !h.bexplode)
    {
    for(is=0; is<STAR_COUNT; is++)
      {
      // Stars drift one pixel left every 30 ticks and re-enter at the right edge at a random sky
      // height.
      if(idle%30==0) gstar[is].x--;
      if(gstar[is].x<0)
        gstar[is].setLocation(last.width, (int)(Math.random()*stary));
      }
    scrollMountain();
    scrollGround();
    }
  }
protected void onTip()
  {
  super.onTip();
  // egw-- tests the old value, so with egw at 10 play stops on the 12th tick after game over.
  if(phase==PHASE_GAME_OVER && egw--<0)
    {setPlay(false);}
  }
public void keyPressed(KeyEvent ke)
  {
  if(phase!=PHASE_JOUE || h==null) return;
  switch(ke.getKeyCode()) {
  case KeyEvent.VK_LEFT: h.askDirection(hero.DIR_GAUCHE);
  break; case KeyEvent.VK_UP: h.askDirection(hero.DIR_HAUT);
  break; case KeyEvent.VK_RIGHT: h.askDirection(hero.DIR_DROITE);
  break; case KeyEvent.VK_B: h.fireCote();
  break; case KeyEvent.VK_SPACE: h.fireHaut();
  }
  }
public void keyReleased(KeyEvent ke){
  if(phase!=PHASE_JOUE || h==null) return;
  switch (ke.getKeyCode()) {
  case KeyEvent.VK_LEFT: h.stopDirection(hero.DIR_GAUCHE);
  break; case KeyEvent.VK_RIGHT: h.stopDirection(hero.DIR_DROITE);
  }}
public void keyTyped(KeyEvent ke){}
}
