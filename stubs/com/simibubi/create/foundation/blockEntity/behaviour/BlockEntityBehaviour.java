// Stand-in for Create's BlockEntityBehaviour (plain host stub).
package com.simibubi.create.foundation.blockEntity.behaviour;

public abstract class BlockEntityBehaviour {
}
