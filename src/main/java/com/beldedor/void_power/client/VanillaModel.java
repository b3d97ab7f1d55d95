/*
 * Keeps a static registry of standalone model locations. create() wraps a resource location and
 * adds it to the set, and the RegisterAdditional handler asks the game to load each one. After
 * baking, getBaked stores each baked model in its instance and logs an error if the model manager
 * returned its missing model. Instances must be created before model registration fires for their
 * model to load.
 */
package com.beldedor.void_power.client;

import com.beldedor.void_power.VoidPower;

import java.util.HashSet;

import lombok.Getter;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ModelEvent;

@EventBusSubscriber(modid = "void_power", value = Dist.CLIENT)
public class VanillaModel {
    /**
     * Equality is by location, so creating the same location twice keeps the first instance in the
     * set; the second instance is returned but never receives a baked model.
     */
    private static final HashSet<VanillaModel> models = new HashSet<>();
    public final ModelResourceLocation location;

    /**
     * Null until BakingCompleted runs.
     */
    @Getter
    protected BakedModel model;
    protected VanillaModel(ResourceLocation location) {
        this.location = ModelResourceLocation.standalone(location);
    }

    public static VanillaModel create(ResourceLocation location){
        VanillaModel m = new VanillaModel(location);
        models.add(m);
        return m;
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void register(ModelEvent.RegisterAdditional event){
        models.forEach(m->{
            event.register(m.location);
        });
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void getBaked(ModelEvent.BakingCompleted event){
        for(VanillaModel m : models){
            m.model = event.getModelManager().getModel(m.location);
            if(m.model == event.getModelManager().getMissingModel()){
                VoidPower.LOGGER.error("Unable to load model ({})", m.location);
            }else {
                VoidPower.LOGGER.debug("Loaded model ({})", m.location);
            }
        }
    }

    @Override
    public int hashCode() {
        return this.location.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof VanillaModel m){
            return location.equals(m.location);
        }
        return false;
    }
}
