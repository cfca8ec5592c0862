/*
 * Level-start dialog opened from the menu. It shows the banner ad, loads the play layout and, when
 * performance allows, a star skeleton, and optionally parses a level file into GameStateData. It
 * then fills in the level title, ball count and star rating. Play switches to GameScreen2 and
 * close runs hide. Under PoolSetting.debug5 it also reloads Config from a csv and overrides
 * physics constants for some game ids. onclose hides the banner again and unloads what the
 * constructor loaded.
 */
package com.garrevio.world.pool.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.PoolBase;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.PoolSetting;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.actor.BoardData;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.data.RawEdgeData;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.screen.BlackBackUtils;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.garrevio.world.pool.view.BannerView;
import com.garrevio.world.pool.view.MenuScreen1View;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

import java.io.File;

public class PlayPanel extends Panel implements Disposable {

    private final String uipath="ccs/menu/playPanel.json";
    private final String uipath2="ccs/game/bannerLayer.json";
    private final String spinepath="spine/bei.json";
    private final ManagerUIEditor ccs;
    boolean lazyload = true;
    boolean unloaded = false;

    public PlayPanel(MenuScreen1View menuScreen1View) {
        this(false,menuScreen1View);
    }

    public PlayPanel(boolean force,final MenuScreen1View menuScreen1View) {
        // With force false the entrance is only queued here; with force true, onopen has already
        // run before anything below.
        super(force);

        PoolGame.getGame().platformAll.doodleHelper.showBanner(true);

        // gameid must be a valid index into stars; count drives the star display further down.
        int count=LevelData.instance.stars[PoolGame.getGame().gameid];



        if(lazyload){
            unloaded=false;
            MyAssets.getManager().load(uipath, ManagerUIEditor.class,new ManagerUILoader.ManagerUIParameter("ccs/"));
            // The skeleton is loaded only at performance 1 or above. The get further down and the
            // unload in dispose test the same condition, so all three must stay in step.
            if(AssetsValues.performance>=1) {
                MyAssets.getManager().load(spinepath, SkeletonData.class);
            }
            MyAssets.getManager().finishLoading();
        }



        ccs=MyAssets.getManager().get(uipath);
        Group group= (Group) ccs.createGroup();
        //加载关卡文件
        if(PoolBase.getBase().levelFile !=null){
            // This runs before text_info is filled, so the ball count shown comes from the level
            // just parsed.
            loadLevel(PoolBase.getBase().levelFile);
        }
        maindia.addActor(group);

        // The banner is added to the panel itself, not to the content group, so it is not scaled
        // by the pop-in and draws above the content.
        addActor(new BannerView());

        // The content group sits above the backdrop, so a touchable back catches taps on the
        // dialog body before they can reach the backdrop's close listener.
        group.findActor("back").setTouchable(Touchable.enabled);


        group.findActor("button_play").setTouchable(Touchable.enabled);
        group.findActor("button_play").addListener(new ShadowClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");

                Runnable run=new Runnable() {
                    @Override
                    public void run() {
                        PoolGame.getGame().setScreen(new GameScreen2());
                        SoundPlayer.instance.playsound("sounds/LevelStart_Click.ogg");


                    }
                };
                if(AssetsValues.performance>=1) {
                    getStage().addActor(BlackBackUtils.blackonActor(getStage().getWidth(), getStage().getHeight(), run));
                }else{
                    run.run();
                }

            }
        });

        group.findActor("button_close").setTouchable(Touchable.enabled);
        group.findActor("button_close").addListener(new ShadowClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
                // hide leads to onclose, which hides the banner and unloads the assets.
                hide();
            }
        });

        ((Label)group.findActor("text_level")) .setText("LEVEL "+(PoolGame.getGame().gameid+1));
        Label text_info=group.findActor("text_info");
        LabelStyle style=text_info.getStyle();
        // markupEnabled is set on the font data the style refers to, so it applies to every label
        // sharing that font. It lets the colour tag wrap the count, so for 12 balls only the 12 is
        // drawn in that colour.
        style.font.getData().markupEnabled=true;
        text_info.setText("Billiards amount : [#2CD06B]"+ GameStateData.instance.ballPositions.size+"[]");

        ((Label)group.findActor("text_score1")) .setText("110 POINTS");

        ((Label)group.findActor("text_score2")) .setText("215 POINTS");

        ((Label)group.findActor("text_score3")) .setText("305 POINTS");

        Actor pic_star1=group.findActor("pic_star1");
        Actor pic_star2=group.findActor("pic_star2");
        Actor pic_star3=group.findActor("pic_star3");

        Actor pic_star1d=group.findActor("pic_star1d");
        Actor pic_star2d=group.findActor("pic_star2d");
        Actor pic_star3d=group.findActor("pic_star3d");

        // The pic_star1 to pic_star3 pictures show earned stars and the pic_star*d pictures the
        // empty slots. Count 0 shows three empty slots, 1 shows star1 and two empty slots, and 2
        // shows two stars and one empty slot. Any other value, 3 or more or negative, shows all
        // three stars.
        if(count==0){
            pic_star1.setVisible(false);
            pic_star2.setVisible(false);
            pic_star3.setVisible(false);

            pic_star1d.setVisible(true);
            pic_star2d.setVisible(true);
            pic_star3d.setVisible(true);
        }else if(count==1){
            pic_star1.setVisible(true);
            pic_star2.setVisible(false);
            pic_star3.setVisible(false);

            pic_star1d.setVisible(false);
            pic_star2d.setVisible(true);
            pic_star3d.setVisible(true);
        }else if(count==2){
            pic_star1.setVisible(true);
            pic_star2.setVisible(true);
            pic_star3.setVisible(false);

            pic_star1d.setVisible(false);
            pic_star2d.setVisible(false);
            pic_star3d.setVisible(true);
        }else{
            pic_star1.setVisible(true);
            pic_star2.setVisible(true);
            pic_star3.setVisible(true);

            pic_star1d.setVisible(false);
            pic_star2d.setVisible(false);
            pic_star3d.setVisible(false);
        }


        // Each star picture still visible is swapped for a looping skeleton animation placed at
        // its centre in the same parent. star1 plays "3", star2 plays "2" and star3 plays "1", and
        // the static picture is then removed.
        if(AssetsValues.performance>=1) {
            SkeletonData skeletonData = MyAssets.getManager().get(spinepath, SkeletonData.class);
            if (pic_star1.isVisible()) {
                MySpineStatus gameSpineStatus = new MySpineStatus(skeletonData);
                gameSpineStatus.animationState.setAnimation(0, "3", true);
                MySpineActor gameSpineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), gameSpineStatus);
                Group g=new Group();
                g.addActor(gameSpineActor);
                g.setPosition(pic_star1.getX(Align.center), pic_star1.getY(Align.center));
                g.setScale(1);
                pic_star1.getParent().addActor(g);
                pic_star1.remove();

            }
            if (pic_star2.isVisible()) {
                MySpineStatus gameSpineStatus = new MySpineStatus(skeletonData);
                gameSpineStatus.animationState.setAnimation(0, "2", true);
                MySpineActor gameSpineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), gameSpineStatus);
                Group g=new Group();
                g.addActor(gameSpineActor);
                g.setPosition(pic_star2.getX(Align.center), pic_star2.getY(Align.center));
                g.setScale(1);
                pic_star2.getParent().addActor(g);
                pic_star2.remove();

            }
            if (pic_star3.isVisible()) {
                MySpineStatus gameSpineStatus = new MySpineStatus(skeletonData);
                gameSpineStatus.animationState.setAnimation(0, "1", true);
                MySpineActor gameSpineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), gameSpineStatus);
                Group g=new Group();
                g.addActor(gameSpineActor);
                g.setPosition(pic_star3.getX(Align.center), pic_star3.getY(Align.center));
                g.setScale(1);
                pic_star3.getParent().addActor(g);
                pic_star3.remove();
            }
        }



        // Debug only: game ids 9, 8 and 11 load their own csv and the rest load config.csv, then a
        // few ids override constants. For example, id 20 loads config.csv and sets MAX_FORCE
        // 12000, FORCE 1000 and ROLLFORCE 50. Ids without an override branch keep whatever
        // Config.load set.
        if(PoolSetting.debug5){
            if(PoolGame.getGame().gameid==9){
                Config.load(Gdx.files.internal("config/video-05.csv"));
            }else if(PoolGame.getGame().gameid==8){
                Config.load(Gdx.files.internal("config/video-08.csv"));
            }else if(PoolGame.getGame().gameid==11) {
                Config.load(Gdx.files.internal("config/video-07.csv"));
            }else {
                Config.load(Gdx.files.internal("config.csv"));
            }
            if(PoolGame.getGame().gameid==9){
                Config.MAX_FORCE=16000f;
            }else if(PoolGame.getGame().gameid==14){
                Config.MAX_FORCE=12000f;
            }else if(PoolGame.getGame().gameid==19||PoolGame.getGame().gameid==20||PoolGame.getGame().gameid==21){
                Config.MAX_FORCE=12000f;
                Config.FORCE=1000;
                Config.ROLLFORCE=50f;

            }else if(PoolGame.getGame().gameid==22){
                Config.ROLL_K=0.6f;
            }else if(PoolGame.getGame().gameid==24){
                Config.ROLLFORCE=50f;
            }else if(PoolGame.getGame().gameid==25){
                Config.ROLL_K=1f;
            }else if(PoolGame.getGame().gameid==26){
                Config.ROLL_K=1f;
            }else if(PoolGame.getGame().gameid==27){
                Config.ROLL_K=1f;
                Config.FORCE=1500f;
                Config.ROLLFORCE=100f;
            }else if(PoolGame.getGame().gameid==28){
                Config.ROLL_K=1f;
            }
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
        dispose();
    }

    @Override
    public synchronized void dispose() {
        // Unloads once. The skeleton is unloaded under the same performance test used to load it,
        // so performance must not change while the panel is alive.
        if(lazyload&&!unloaded){
            unloaded=true;
            if(AssetsValues.performance>=1) {
                MyAssets.getManager().unload(spinepath);
            }
            MyAssets.getManager().unload(uipath);
        }
    }

    @Override
    protected void onclose() {
        PoolGame.getGame().platformAll.doodleHelper.showBanner(false);
        dispose();
    }


    public void loadLevel(FileHandle file){
        // 移除可能是不同系统换行符产生的 \r 和 \r\n 保留 \n
        String texts = file.readString("GBK").replaceAll("\r\n", "\n").replaceAll("\r", "\n");
        // 按回车换行切分
        String[] textLines=texts.split("\n");
        String[][] parsedLevel = new String[textLines.length][];
        for (int i = 0; i < textLines.length; i++) {
            parsedLevel[i] = textLines[i].split("\t");
        }

        // An empty first field selects the default board.
        if(parsedLevel[0][0].equals("")){
            GameStateData.init();
            GameStateData.instance.boardData= BoardData.defaultBoardData;
        }else{
            GameStateData.init();
            String filename=parsedLevel[0][0];
            // The pattern matches one literal backslash, so only the last segment of a
            // Windows-style path is kept: C:\levels\board1.txt gives board1.txt, which
            // java.io.File resolves against the working directory. Forward slashes are not split.
            String[] s=filename.split("\\\\");
            filename=s[s.length-1];

            file=new FileHandle(new File(filename));
            PoolBase.getBase().boardFile =file;
            GameStateData.instance.boardData=new BoardData(file);
            // Edge data is looked up by the bare file name, while the board data reads the file
            // itself.
            GameStateData.instance.rawEdgeData=new RawEdgeData(file.name());
        }
        //白球
        GameStateData.instance.whitePosition.set(Float.parseFloat(parsedLevel[1][0]),Float.parseFloat(parsedLevel[1][1]));

        //散球
        for (int i=2;i<parsedLevel.length;i++){
            // Every ball line needs at least two numeric fields; a third field, when present, must
            // parse as an int.
            Vector2 pos=new Vector2(Float.parseFloat(parsedLevel[i][0]),Float.parseFloat(parsedLevel[i][1]));
            int type;
            if(parsedLevel[i].length>=3){
                type=Integer.parseInt(parsedLevel[i][2]);
            }else{
                // Without a type column, the ball gets a random type from 1 to 15, both ends
                // inclusive.
                type= MathUtils.random(1,15);
            }
            GameStateData.instance.ballPositions.add( new BallData(pos,type) );
        }
    }



}
